/*
 * Supplies app-wide identity values: a channel string from the manifest meta-data with a saved
 * fallback, the package version code and name, and a hashed device id. getChannel fills its cached
 * field once under a lock. initDeviceId should run before deviceId is read, because that field
 * stays empty until a stored id is found or the getOaid callback sets it.
 */
package app.util2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import android.support.annotation.Nullable;

import com.taldatec.mars24.app.MarsApplication;
import com.taldatec.mars24.base2.device.DevicesIDsHelper;

import app.util.EmptyUtils;
import app.util.PrefsUtils;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * app信息
 */
public class AppInfo {


    public static String deviceId = "";
    @Nullable
    public volatile static String channel;


    public static String getChannel() {
        // Fast path without the lock; the volatile field makes a value published by another thread
        // visible here.
        if (EmptyUtils.isNotEmpty(channel)) return channel;
        synchronized (AppInfo.class) {
            // Checked again under the lock so only one caller reads the manifest and writes
            // preferences.
            if (EmptyUtils.isNotEmpty(channel)) return channel;
            String channel = readChannelFromManifest();
            // A manifest value other than store_official is saved. A missing or store_official
            // value falls back to the saved one, then to store_official, so a manifest
            // store_official with a saved x yields x.
            if (!TextUtils.isEmpty(channel) && !channel.equalsIgnoreCase("store_official")) {
                PrefsUtils.putString2("mars_channel", channel);
            } else {
                channel = PrefsUtils.getString("mars_channel");
                if (TextUtils.isEmpty(channel)) {
                    channel = "store_official";
                }
            }
            AppInfo.channel = channel;
        }
        // This reads the static field again, because the local channel is scoped to the
        // synchronized block.
        return channel;
    }

    public static String readChannelFromManifest() {
        try {
            ApplicationInfo ai = MarsApplication.getAppContext().getPackageManager().getApplicationInfo(MarsApplication.getAppContext().getPackageName(), PackageManager.GET_META_DATA);
            if (ai != null) {
                // A missing meta-data bundle or an unknown package throws and ends in the catch,
                // so the caller gets null.
                String channel = ai.metaData.getString("MARS_CHANNEL");
                return channel != null ? channel.trim() : null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }



    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logError(e.getLocalizedMessage());
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void initDeviceId(Context context) {
        String deviceId = PrefsUtils.getString("new_mars_device_id");
        if (EmptyUtils.isNotEmpty(deviceId)) {
            AppInfo.deviceId = deviceId;
        } else {
            // A non-empty OAID is hashed to lowercase MD5 hex. An empty one falls back to a hash
            // of build properties plus android_id. Either way the result is saved, so later calls
            // take the stored branch.
            DevicesIDsHelper.getOaid(oaid -> {
                if (EmptyUtils.isNotEmpty(oaid)) {
                    AppInfo.deviceId = DigestUtils.md5Hex(oaid).toLowerCase();
                    PrefsUtils.putString2("new_mars_device_id", AppInfo.deviceId);
                } else {
                    String androidId = Settings.System.getString(context.getContentResolver(), "android_id");
                    AppInfo.deviceId = DigestUtils.md5Hex(Build.BOARD + Build.BRAND + Build.BOOTLOADER + Build.CPU_ABI + Build.DEVICE + Build.DISPLAY + Build.HOST + Build.ID + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT + Build.TAGS + Build.TYPE + Build.USER + androidId + Build.SERIAL + Build.HARDWARE + Build.VERSION.SDK_INT).toLowerCase();
                    PrefsUtils.putString2("new_mars_device_id", AppInfo.deviceId);
                }
            });
        }
    }
}
