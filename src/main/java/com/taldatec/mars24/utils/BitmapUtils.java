/*
 * Captures views into ARGB_8888 bitmaps, judges whether the status-bar strip of a view is light,
 * and saves bitmaps to the system gallery. Saving runs the MediaStore insert on a background
 * thread and hands the resulting path back on the main thread. If that first insert yields no
 * path, storage permission is requested through a BaseActivity2 host and the insert is tried once
 * more. Each outcome shows a toast and reports to an optional SaveCallback, with null meaning
 * failure.
 */
package com.taldatec.mars24.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.taldatec.mars24.R;
import com.taldatec.mars24.base2.BaseActivity2;

import app.network.ResultCallback;
import app.util.EmptyUtils;
import app.util.ScreenUtils;
import app.util2.ThreadUtils;
import app.util2.ToastUtils;

/**
 * 功能描述：图片工具类
 */
public class BitmapUtils {

    /**
     * 判断一个设置透明状态栏的View的色调（背景颜色）是否是浅色
     */
    public static boolean isLightBackground(View view) {
        // Failures such as a zero-size view or a sample point outside a bitmap shorter than half
        // the status bar land in the catch and yield true (light).
        try {
            Bitmap viewBitmap = BitmapUtils.captureView(view);
            if (viewBitmap != null) {
                // Samples five points on one row: x at 1/6 to 5/6 of the width, y at half the
                // status bar height. For a 1080-wide view the x values are 180, 360, 540, 720 and
                // 900.
                int[] pixels = new int[5];
                int left = viewBitmap.getWidth() / 6;
                int top = ScreenUtils.getStatusBarHeight() / 2;
                pixels[0] = viewBitmap.getPixel(left, top);
                pixels[1] = viewBitmap.getPixel(left * 2, top);
                pixels[2] = viewBitmap.getPixel(left * 3, top);
                pixels[3] = viewBitmap.getPixel(left * 4, top);
                pixels[4] = viewBitmap.getPixel(left * 5, top);
                int darkCount = 0;
                for (int i = 0; i < 5; i++) {
                    int pixel = pixels[i];
                    int alpha = Color.alpha(pixel);
                    int red = Color.red(pixel);
                    int green = Color.green(pixel);
                    int blue = Color.blue(pixel);
                    // Pixels below alpha 0x33 add nothing. Every other pixel adds one for each
                    // red, green or blue channel under 0x90, so the total ranges from 0 to 15.
                    if (alpha >= 0x33) {
                        if (red < 0x90) {
                            ++darkCount;
                        }
                        if (green < 0x90) {
                            ++darkCount;
                        }
                        if (blue < 0x90) {
                            ++darkCount;
                        }
                    }
                }
                // The background counts as light while fewer than nine channels are dark. Three
                // opaque black samples give exactly 9, so the result is false; two give 6, so it
                // stays true.
                return darkCount < 9;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 截屏
     */
    public static Bitmap captureView(View view) {
        if (view != null) {
            int viewHeight = view.getHeight();
            // For ScrollView and NestedScrollView the bitmap takes the first child's height so
            // content past the visible area fits. An empty scroll view keeps its own height.
            if (view instanceof NestedScrollView
                    || view instanceof ScrollView) {
                ViewGroup scrollView = (ViewGroup) view;
                View content = scrollView.getChildAt(0);
                if (content != null) {
                    viewHeight = content.getHeight();
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), viewHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
            return bitmap;
        }
        return null;
    }

    /**
     * 将图片保存到相册
     */
    public static void saveBitmapToGallery(final Context context,
                                           final Bitmap bitmap,
                                           final String fileName,
                                           final SaveCallback callback) {
        if (bitmap != null) {
            BitmapUtils.insertImageToGallery(context, bitmap, fileName, savedPath -> {
                // A non-empty path is a URI string. Broadcasting a media scan for it before the
                // toast and callback lets gallery apps list the new image.
                if (EmptyUtils.isNotEmpty(savedPath)) {
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(savedPath)));
                    ToastUtils.showToast(R.string.share_toast_save_success);
                    if (callback != null) {
                        callback.onSaved(savedPath);
                    }
                } else {
                    // An empty or null path from the first insert is taken as missing storage
                    // permission. The permission is requested and, if granted, the insert runs
                    // once more.
                    BitmapUtils.requestStoragePermission(context, (requestCode, resultCode, granted) -> {
                        if (granted) {
                            BitmapUtils.insertImageToGallery(context, bitmap, fileName, path -> {
                                if (EmptyUtils.isNotEmpty(path)) {
                                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(path)));
                                    ToastUtils.showToast(R.string.share_toast_save_success);
                                    if (callback != null) {
                                        callback.onSaved(path);
                                    }
                                } else {
                                    // A second failure after permission is granted ends with the
                                    // error toast and a null path, with no further retry.
                                    ToastUtils.showToast(R.string.share_toast_save_error);
                                    if (callback != null) {
                                        callback.onSaved(null);
                                    }
                                }
                            });
                        } else {
                            // When permission is denied, a permission toast is shown instead of
                            // the save error toast, and the path is null.
                            ToastUtils.showToast(R.string.permission_toast_storage);
                            if (callback != null) {
                                callback.onSaved(null);
                            }
                        }
                    });
                }
            });
        } else {
            // A null bitmap fails without touching storage, and the toast and callback are posted
            // to the main thread.
            ThreadUtils.runOnMainThread(() -> {
                ToastUtils.showToast(R.string.share_toast_save_error);
                if (callback != null) {
                    callback.onSaved(null);
                }
            });
        }
    }

    /**
     * 将图片插入到相册
     */
    public static void insertImageToGallery(final Context context,
                                            final Bitmap bitmap,
                                            final String fileName,
                                            final SaveCallback callback) {
        // The callback is called without a null check, so it must be non-null here. insertImage
        // gives the new image's URI string or null, and that value is delivered on the main thread
        // after the background insert ends.
        ThreadUtils.runInBackground(() -> {
            final String savedPath = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, fileName, fileName);
            ThreadUtils.runOnMainThread(() -> callback.onSaved(savedPath));
        });
    }

    /**
     * 回收图片
     */
    public static void recycleBitmap(Bitmap bitmap) {
        // Ignores null and already-recycled bitmaps, so repeated calls on one bitmap are harmless.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * 请求写入外部存储的权限
     */
    public static void requestStoragePermission(Context context, ResultCallback callback) {
        // Only a BaseActivity2 context can request the permission. For any other context nothing
        // happens and the callback is not invoked.
        if (context instanceof BaseActivity2) {
            ((BaseActivity2) context).requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, callback);
        }
    }

    /**
     * The path is null when the bitmap is null, the insert fails, or storage permission is denied.
     */
    public interface SaveCallback {
        /**
         * 图片保存后的回调
         *
         * @param savedPath 图片的保存路径
         */
        void onSaved(String savedPath);
    }

}
