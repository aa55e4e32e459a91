/*
 * Common contract for server responses: error code, message, whether data is present, and
 * token-error checks.
 */
package app.net.rpc;

import java.io.Serializable;

public interface ApiResponse extends Serializable {
    void setErrorCode(int code);
    int getErrorCode();
    void setMsg(String msg);
    boolean checkErrorCode();
    boolean hasData();
    boolean tokenError();
}
