/*
 * Computes an HMAC-SHA256 of the UTF-8 bytes of value, keyed by the UTF-8 bytes of key. It returns
 * the 32-byte digest as 64 uppercase hex characters. Any failure inside the try, such as a null
 * argument, gives an empty string instead of an exception.
 */
package app.util;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Hmac实现工具类
 */

public class HmacUtils {

    public static String hmacSha256Hex(String value, String key) {
        try {
            Mac sha256_HMAC = Mac.getInstance("HmacSHA256");
            SecretKeySpec secret_key = new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA256");
            sha256_HMAC.init(secret_key);

            byte[] hash = sha256_HMAC.doFinal(value.getBytes("UTF-8"));
            StringBuilder hashString = new StringBuilder();
            for (byte hashByte : hash) {
                // OR-ing with 0x100 forces three hex digits, so substring(1, 3) keeps a leading
                // zero: byte 0x0A gives "10a", which becomes "0a".
                String hex = Integer.toHexString(hashByte & 0xFF | 0x100);
                hashString.append(hex.substring(1, 3));
            }

            return hashString.toString().toUpperCase();
        } catch (Throwable th) {
            return "";
        }
    }
}
