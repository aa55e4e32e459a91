/*
 * Both logging methods have empty bodies, so calls do nothing.
 */
package app.util2;

public class Logger {



    public static  void logDebug(String msg) {
    }

    public static void logError(String msg) {
    }
}
