package app.lib.core.net.connection;

/**
 * Hears connectivity changes through ConnectionManager.
 */
public interface ConnectionListener {
    void onConnected();

    default void onDisconnected() {
    }
}
