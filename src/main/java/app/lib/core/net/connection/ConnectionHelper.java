package app.lib.core.net.connection;

/**
 * The default body of ConnectionListener.onDisconnected, for listeners that override it only to
 * call the default: losing the connection needs no action.
 */
public class ConnectionHelper {

    public static void onDisconnected(ConnectionListener listener) {
    }
}
