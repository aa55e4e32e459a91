/*
 * Holds the chosen locale, stored in preferences as 1 for Chinese and 2 for English, and applies
 * it to contexts and to the application resources. loadLanguage restores it at startup;
 * setLanguage saves a new choice and recreates open activities.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import android.support.annotation.Nullable;

import com.taldatec.mars24.app.MarsApplication;

import lib.core.app.stack.ActivityStack;
import app.util.PrefsUtils;

import java.util.List;
import java.util.Locale;

public class LocaleUtils {

    /**
     * Null means no choice is loaded, and the apply methods then leave resources untouched.
     */
    @Nullable
    public static Locale locale;

    // 应用 Locale配置到上下文中
    public static Context applyLocale(Context context) {
        if (locale == null) return context;
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        // From N on, a new configuration context is returned. Below N the shared resources are
        // updated in place and the same context is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return context.createConfigurationContext(config);
        }
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        return context;
    }

    public static void applyLocaleToApp() {
        if (locale == null) return;
        Resources resources = MarsApplication.getAppContext().getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    public static int getLanguage2() {
        int language = PrefsUtils.getInt("language");
        // 0 is treated as no saved choice: a device language of zh maps to 1, and anything else
        // maps to 2.
        if (language == 0) {
            language = "zh".equalsIgnoreCase(Locale.getDefault().getLanguage()) ? 1 : 2;
        }
        return language;
    }

    public static void loadLanguage() {
        int language = PrefsUtils.getInt("language");
        // Values other than 1 and 2 leave locale as it was, so applyLocaleToApp may do nothing.
        if (language == 1) {
            locale = Locale.CHINESE;
            Locale.setDefault(locale);
        } else if (language == 2) {
            locale = Locale.ENGLISH;
            Locale.setDefault(locale);
        }
        applyLocaleToApp();
    }

    public static boolean isChinese() {
        return getLanguage2() == 1;
    }

    public static void setLanguage(int language) {
        // An unchanged value returns early, and a value other than 1 or 2 returns before anything
        // is saved.
        if (language == PrefsUtils.getInt("language")) return;
        if (language == 1) {
            locale = Locale.CHINESE;
        } else if (language == 2) {
            locale = Locale.ENGLISH;
        } else return;
        Locale.setDefault(locale);
        PrefsUtils.putInt2("language", language);
        applyLocaleToApp();
        List<Activity> pages = ActivityStack.getInstance().getActivities();
        // Starts at size - 2, so the last activity in the stack list is not recreated.
        for (int i = pages.size() - 2; i >= 0; i--) {
            Activity page = pages.get(i);
            page.recreate();
        }
    }

}
