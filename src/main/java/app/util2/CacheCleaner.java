/*
 * Measures and empties the app's internal and external cache directories. clearCache runs the
 * Glide and Fresco disk-cache clears and the directory deletes on a background thread, then shows
 * a toast and posts the callback to the main thread.
 */
package app.util2;

import com.taldatec.mars24.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.taldatec.mars24.app.MarsApplication;

import app.glide.ImageLoader;

import java.io.File;

public class CacheCleaner {

    public static void clearCache(Runnable done) {
        ThreadUtils.runInBackground(() -> {
            try {
                ImageLoader.getRequestManager(MarsApplication.getAppContext()).clearDiskCache();
                Fresco.getImagePipeline().clearDiskCaches();
                deleteRecursive(MarsApplication.getAppContext().getCacheDir());
                deleteRecursive(MarsApplication.getAppContext().getExternalCacheDir());
                ToastUtils.showToast(R.string.m_setting_clearCacheDone);
                // Reached only if every step above succeeded; any throw skips both the toast and
                // the callback.
                ThreadUtils.runOnMainThread(done);
            } catch (Throwable ignored) {
            }
        });
    }

    /** Bytes in the cache directories, where the Glide and Fresco disk caches live too. */
    public static long getCacheSize() {
        return sizeOf(MarsApplication.getAppContext().getCacheDir()) + sizeOf(MarsApplication.getAppContext().getExternalCacheDir());
    }

    /**
     * A file counts its length and a directory the sum of its children. Null or an unlistable
     * directory counts 0.
     */
    private static long sizeOf(File file) {
        File[] children = file == null ? null : file.listFiles();
        long size = file != null && file.isFile() ? file.length() : 0;
        for (int i = 0; children != null && i < children.length; i++) {
            size += sizeOf(children[i]);
        }
        return size;
    }

    /**
     * Children are deleted before their directory, since only an empty directory can be deleted,
     * and the first failure stops the walk with false. The directory passed in is removed too, and
     * null counts as success.
     */
    public static boolean deleteRecursive(File file) {
        if (file != null && file.isDirectory()) {
            String[] children = file.list();
            if (children != null) {
                for (String child : children) {
                    boolean success = deleteRecursive(new File(file, child));
                    if (!success) return false;
                }
            }
        }
        return file == null || file.delete();
    }

}
