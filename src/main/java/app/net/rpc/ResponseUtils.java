/*
 * Static checks on an ApiResponse's error code. isValid also requires data, and each other method
 * compares against one fixed code, with 0 meaning success.
 */
package app.net.rpc;

public final class ResponseUtils {

    public static boolean isValid(ApiResponse resp) {
        return resp.checkErrorCode() && resp.hasData();
    }

    public static boolean isSuccessCode(ApiResponse resp) {
        return resp.getErrorCode() == 0;
    }

    public static boolean isTokenExpired(ApiResponse resp) {
        return resp.getErrorCode() == -9998;
    }

    public static boolean isNotLoggedIn(ApiResponse resp) {
        return resp.getErrorCode() == -9997;
    }

    public static boolean isNetworkError(ApiResponse resp) {
        return resp.getErrorCode() == -9999;
    }

    public static boolean isCancelled(ApiResponse resp) {
        return resp.getErrorCode() == -4;
    }

}
