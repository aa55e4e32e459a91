/*
 * Identifies a cache entry by key, scope and suffix plus a version number, and converts it to and
 * from a URL-safe string with Java serialization. serialize writes the object, reads the bytes as
 * ISO-8859-1 text and URL-encodes that text. deserialize undoes the same steps in reverse order.
 * Both return null instead of throwing when any step fails.
 */
package app.market.model;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import app.util.EqualityUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Arrays;

public class CacheKey implements Serializable {
    // The value the class had before hashCode was added, so a key stored by serialize still reads.
    private static final long serialVersionUID = -5597983889162767665L;

    public int version;
    public String key;
    public String scope;
    public String suffix;

    public CacheKey() {
    }

    public CacheKey(int version, String key, String scope, String suffix) {
        this.version = version;
        this.key = key;
        this.scope = scope;
        this.suffix = suffix;
    }

    /**
     * Compares key, scope and suffix only, so two keys that differ only in version are equal;
     * hashCode uses the same three fields.
     */
    @Override
    public boolean equals(@Nullable Object another) {
        if (another == this) return true;

        if (another instanceof CacheKey) {
            CacheKey that = (CacheKey) another;
            return EqualityUtils.isEqual(key, that.key)
                    && EqualityUtils.isEqual(scope, that.scope)
                    && EqualityUtils.isEqual(suffix, that.suffix);
        }

        // For objects of other types this falls back to the identity comparison.
        return super.equals(another);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal keys share a hash; null fields are
        // allowed.
        return Arrays.hashCode(new Object[]{key, scope, suffix});
    }

    public static String serialize(CacheKey instance) {
        if (instance == null) return null;

        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(instance);
            // ISO-8859-1 maps each byte value 0 to 255 to exactly one character, so the binary
            // stream survives as text and converts back byte for byte.
            String rawString = baos.toString("ISO-8859-1");
            // deserialize must decode with the same UTF-8 charset before turning the text back
            // into ISO-8859-1 bytes.
            String encodedString = URLEncoder.encode(rawString, "UTF-8");
            oos.close();
            baos.close();
            return encodedString;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public static CacheKey deserialize(String text) {
        // Null or empty text gives null, and so does any decoding, stream or cast failure below.
        if (TextUtils.isEmpty(text)) return null;

        try {
            String decodedString = URLDecoder.decode(text, "UTF-8");
            ByteArrayInputStream bais = new ByteArrayInputStream(decodedString.getBytes("ISO-8859-1"));
            ObjectInputStream ois = new ObjectInputStream(bais);
            CacheKey result = (CacheKey) ois.readObject();
            ois.close();
            bais.close();
            return result;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }
}
