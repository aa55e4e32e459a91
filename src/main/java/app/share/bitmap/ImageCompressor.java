/*
 * Produces small square bitmaps from a remote URL, a local file path or a drawable resource:
 * compressFromSource decodes the source and compressBitmap scales and centre-crops the result.
 * Bitmaps downloaded from URLs are decoded with the RGB_565 config, at two bytes per pixel.
 */
package app.share.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.taldatec.mars24.app.MarsApplication;

import app.util.EmptyUtils;
import app.util2.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class ImageCompressor {
    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.RGB_565;

    // Scales the shorter side down to size and crops the centred size x size square.
    public static Bitmap compressBitmap(Bitmap bitmap, int size) {
        int side = size;
        // A null bitmap or a non-positive size yields null; a bitmap already within size on both
        // sides is returned as is and uncropped, so 80x90 with size 100 stays 80x90.
        if (null == bitmap || side <= 0) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= side && height <= side) {
            return bitmap;
        }
        // The shorter side becomes size and the longer side keeps the aspect ratio: 400x200 with
        // size 100 gives max 400*100/200 = 200, a 200x100 scaled bitmap and a crop at left 50, top
        // 0. With one side below size, 150x80 is enlarged to 187x100.
        int max = (Math.max(width, height) * size) / Math.min(width, height);
        int scaledWidth = size;
        int scaledHeight = max;
        if (width > height) {
            scaledWidth = max;
            scaledHeight = size;
        }
        try {
            Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
            int left = (scaledWidth - side) / 2;
            int top = (scaledHeight - side) / 2;
            // If cropping fails the input is returned, and if scaling fails the exception is
            // swallowed and the input is returned too; the intermediate scaled bitmap is recycled
            // only after a successful crop.
            try {
                bitmap = Bitmap.createBitmap(createScaledBitmap, left, top, side, side);
                createScaledBitmap.recycle();
            } catch (Exception e) {
                return bitmap;
            }
        } catch (Exception e2) {
        }
        return bitmap;
    }

    public static Bitmap compressSource(String source, int resId) {
        return compressFromSource(source, resId, 100);
    }

    /**
     * Sources starting with http in any case are downloaded with a referer header, other strings
     * are decoded as local files, and an empty source falls back to resId unless it is 0. Any
     * Throwable, out-of-memory included, is logged, and the method then returns whatever bitmap
     * was last assigned, possibly null.
     */
    public static Bitmap compressFromSource(String source, int resId, int size) {
        Bitmap bitmap = null;
        try {
            if (EmptyUtils.isNotEmpty(source)) {
                String trim = source.trim();
                if (trim.toLowerCase().startsWith("http")) {
                    Logger.logError("压缩 url ---" + trim);
                    URLConnection openConnection = new URL(trim).openConnection();
                    openConnection.setRequestProperty("referer", "https://www.app-host.example/");
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = false;
                    options.inPreferredConfig = BITMAP_CONFIG;
                    InputStream inputStream = openConnection.getInputStream();
                    try {
                        bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                    } finally {
                        try {
                            inputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                    bitmap = compressBitmap(bitmap, size);
                } else {
                    Logger.logError("压缩 本地 ---" + trim);
                    bitmap = BitmapFactory.decodeFile(trim);
                    bitmap = compressBitmap(bitmap, size);
                }
            } else if (resId != 0) {
                bitmap = loadResourceBitmap(resId);
                bitmap = compressBitmap(bitmap, size);
            }
        } catch (Throwable th) {
            Logger.logError(th.toString());
        }
        return bitmap;
    }

    public static Bitmap loadResourceBitmap(int resId) {
        return BitmapFactory.decodeResource(MarsApplication.getAppContext().getResources(), resId);
    }
}
