/*
 * Tracks whether the device has a connected active network and tells registered listeners only
 * when that state flips. init records the starting state and registers a receiver for the
 * connectivity broadcast. Each broadcast re-reads the state through isConnected and hands it to
 * onChanged, which compares it with the stored flag. All state is static and shared by the whole
 * process.
 */
package app.lib.core.net.connection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches the system's connectivity broadcast and tells the registered listeners when the
 * connection is lost or comes back.
 */
public class ConnectionManager {
    public static final List<ConnectionListener> listeners = new ArrayList<>();
    public static Context appContext;
    public static boolean connected;

    /**
     * Starts watching; the application calls this once.
     */
    public static void init(Context context) {
        final Context app = context.getApplicationContext();
        // A second init with the same application context returns here, so the receiver is
        // registered once per application context.
        if (appContext == app) {
            return;
        }
        appContext = app;
        // Seeding the flag first means a broadcast that repeats the current state notifies nobody.
        connected = isConnected(app);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                onChanged(isConnected(app));
            }
        };
        app.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service or no active network counts as disconnected.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void onChanged(boolean nowConnected) {
        if (nowConnected == connected) {
            return;
        }
        connected = nowConnected;
        // A copy, so a listener may unregister itself while being told.
        for (ConnectionListener listener : new ArrayList<>(listeners)) {
            if (nowConnected) {
                listener.onConnected();
            } else {
                listener.onDisconnected();
            }
        }
    }

    public static void register(ConnectionListener listener) {
        // Null and already-registered listeners are ignored, so each listener hears a change once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void unregister(ConnectionListener listener) {
        listeners.remove(listener);
    }
}
