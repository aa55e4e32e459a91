/*
 * Wraps the app's default SharedPreferences in a static field that each getter and setter creates
 * on first use. Getters fall back to false, 0 or empty string when a key is missing. Setters
 * commit with apply, which updates memory at once and writes to disk in the background.
 */
package app.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.taldatec.mars24.app.MarsApplication;

/**
 * SharedPreference管理类
 *
 */
public class PrefsUtils {

    /**
     * Null until the first call to any method here, which fills it through initPreferences.
     */
    public static SharedPreferences preferences;

    public static Boolean getBoolean(String key) {
        if (preferences == null) {
            initPreferences();
        }
        // Returned boxed, but the default false means the value is never null.
        return preferences.getBoolean(key, false);
    }

    public static int getInt(String key) {
        if (preferences == null) {
            initPreferences();
        }
        return preferences.getInt(key, 0);
    }

    public static String getString(String key) {
        if (preferences == null) {
            initPreferences();
        }
        return preferences.getString(key, "");
    }

    /**
     * Unlike getString, a missing key returns the caller's default, which may be null.
     */
    public static String getStringWithDefault(String key, String defValue) {
        if (preferences == null) {
            initPreferences();
        }
        return preferences.getString(key, defValue);
    }

    public static void initPreferences() {
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(MarsApplication.getAppContext());
        }
    }

    public static void putBoolean2(String key, boolean value) {
        if (preferences == null) {
            initPreferences();
        }
        preferences.edit()
                .putBoolean(key, value)
                .apply();
    }

    public static void putInt2(String key, int value) {
        if (preferences == null) {
            initPreferences();
        }
        preferences.edit()
                .putInt(key, value)
                .apply();
    }

    public static void putString2(String key, String value) {
        if (preferences == null) {
            initPreferences();
        }

        // Null or empty text is stored as an empty string, which getString cannot tell apart from
        // a missing key.
        value = TextUtils.isEmpty(value) ? "" : value;
        preferences.edit()
                .putString(key, value)
                .apply();
    }
}
