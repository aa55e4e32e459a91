/*
 * Drives ConnectionManager with faked connectivity: setConnected makes ConnectivityManager report
 * a Wi-Fi network as up or down, and each CONNECTIVITY_ACTION broadcast is delivered by idling the
 * main looper. A registered listener must hear exactly one loss and one return, and after
 * unregistering it hears nothing more.
 */
package app.lib.core.net.connection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConnectionManagerTest {

    @Test
    public void listenersHearTheConnectionGoAndComeBack() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is reported up before init, so the first broadcast brings a change to down.
        setConnected(cm, true);
        ConnectionManager.init(app);
        // Index 0 counts connects and index 1 disconnects; an array lets the anonymous listener
        // update them.
        final int[] calls = new int[2];
        ConnectionListener listener = new ConnectionListener() {
            @Override
            public void onConnected() {
                calls[0]++;
            }

            @Override
            public void onDisconnected() {
                calls[1]++;
            }
        };
        ConnectionManager.register(listener);

        setConnected(cm, false);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Robolectric queues broadcast delivery on the main looper; idle runs the receivers now.
        shadowOf(Looper.getMainLooper()).idle();
        setConnected(cm, true);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, calls[0]);
        assertEquals(1, calls[1]);

        ConnectionManager.unregister(listener);
        // Unregistering null must not throw.
        ConnectionManager.unregister(null);
        setConnected(cm, false);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // Still one, because the last disconnect reached no listener.
        assertEquals(1, calls[1]);
    }

    private static void setConnected(ConnectivityManager cm, boolean connected) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf(cm).setActiveNetworkInfo(info);
    }
}
