/*
 * Encrypts, decrypts and fills signing headers; RequestHandler hands the same instance to every
 * HttpRequest it builds.
 */
package app.net.rpc;

import java.util.Map;

public interface RequestSigner {
    String encrypt(String source);
    String decrypt(String text);
    void addHeaders(String method, Map<String, String> headers, Map<String, String> body, Map<String, String> signs, boolean encryption);
}
