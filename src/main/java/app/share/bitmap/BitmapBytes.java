/*
 * Two helpers: one PNG-encodes a bitmap into a byte array, the other appends the current time in
 * milliseconds to a prefix.
 */
package app.share.bitmap;

import android.graphics.Bitmap;

import app.util2.Logger;

import java.io.ByteArrayOutputStream;

public class BitmapBytes {
    /**
     * Returns null for a null bitmap or when encoding throws; otherwise it returns the whole
     * encoded image, whose byte count is logged.
     */
    public static byte[] toPngBytes(Bitmap bitmap) {
        byte[] bytes = null;
        if (bitmap == null) {
            return null;
        }
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 80, byteArrayOutputStream);
            bytes = byteArrayOutputStream.toByteArray();
            Logger.logError("缩略的大小 --- " + bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }

    public static String appendTimestamp(String prefix) {
        // A null prefix yields only the millisecond count, such as "1234567"; otherwise "img"
        // becomes "img1234567".
        if (prefix == null) {
            return String.valueOf(System.currentTimeMillis());
        }
        return prefix + System.currentTimeMillis();
    }
}
