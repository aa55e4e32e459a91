/*
 * Reports whether the active network is connected, using the application context. It returns false
 * when the service is missing, when there is no active network, or when a lookup throws.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.taldatec.mars24.app.MarsApplication;

public class NetworkUtils {

    /**
     * 判断网络是否连接
     */
    public static boolean isNetworkConnected() {
        try {
            ConnectivityManager connectivity = (ConnectivityManager) MarsApplication.getAppContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                if (info != null) {
                    return info.isConnected();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
