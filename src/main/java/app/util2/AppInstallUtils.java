/*
 * Checks by package name whether the package manager knows an app, with shortcuts for three fixed
 * package names.
 */
package app.util2;

import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.taldatec.mars24.app.MarsApplication;

public class AppInstallUtils {

    public static boolean isAppInstalled(String packageName) {
        if (TextUtils.isEmpty(packageName)) return false;
        try {
            // Picks the flag constant used from Android N on, or the older one below N.
            int newFlag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? PackageManager.MATCH_UNINSTALLED_PACKAGES : PackageManager.GET_UNINSTALLED_PACKAGES;
            // Any throw, such as NameNotFoundException for an unknown package, is reported as not
            // installed.
            MarsApplication.getAppContext().getPackageManager().getApplicationInfo(packageName, newFlag);
            return true;
        } catch (Throwable ignored) {
        }
        return false;
    }

    public static boolean isQqInstalled() {
        return isAppInstalled("com.tencent.mobileqq");
    }

    public static boolean isWeChatInstalled() {
        return isAppInstalled("com.tencent.mm");
    }

    public static boolean isWeiboInstalled() {
        return isAppInstalled("com.sina.weibo");
    }
}
