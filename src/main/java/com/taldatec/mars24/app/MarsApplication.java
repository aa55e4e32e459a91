/*
 * Application class that rewrites the display metrics it hands out to a design density computed
 * from the screen's shortest side. Layouts therefore scale as if that side were 375 wide. It
 * tracks activities in ActivityStack through the lifecycle callbacks. It also keeps a foreground
 * flag that turns false only one second after a pause that no resume follows. onCreate must run
 * first, because it sets the static instance that the string helpers and applyDisplayMetrics rely
 * on. Most setup runs only in the main process, while language loading and density setup run in
 * every process.
 */
package com.taldatec.mars24.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.multidex.MultiDexApplication;
import android.util.DisplayMetrics;

import com.taldatec.mars24.ui.main.SplashActivity;

import app.util2.AppInfo;
import app.util2.LocaleUtils;
import lib.core.app.stack.ActivityStack;
import app.lib.core.net.connection.ConnectionManager;
import common.base.core.manager.AppInitializer;
import app.util.RomUtils;
import app.util.ScreenUtils;
import common.base.core.util.region.RegionObserver;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeoutException;

public class MarsApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks{

    //app default screen density & dpi
    public static float designDensity = 2.88f;
    /**
     * The default gives (int)(2.88 * 160) = 460 dpi until initDensity recomputes both values.
     */
    public static int designDensityDpi = (int) (designDensity * DisplayMetrics.DENSITY_DEFAULT);
    public static MarsApplication instance;
    public static boolean foreground = true;
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Posted one second after a pause; it runs only if no resume cancels it first.
     */
    public static Runnable backgroundTask = () -> foreground = false;

    public static Context getAppContext(){
        return instance;
    }

    public static float getDesignDensity() {
        return designDensity;
    }

    /**
     * Prefers the current activity so that its resources and configuration are used, and falls
     * back to the application, which needs onCreate to have set instance.
     */
    public static String getStringFromCurrent(int id){
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null){
            return activity.getString(id);
        } else {
            return instance.getString(id);
        }
    }

    public static String getFormattedString(int id, Object... formatArgs){
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null){
            return activity.getString(id, formatArgs);
        } else {
            return instance.getString(id, formatArgs);
        }
    }

    public static  void applyDisplayMetrics(Context context, Resources resources){
        // Splash screens keep the device's own metrics. Any other context has its resources
        // rewritten, and then the application and system resources are refreshed through
        // getResources.
        if(!(context instanceof SplashActivity)){
            MarsApplication.fixDisplayMetrics(resources);
        }
        instance.getResources();
    }

    public static void fixDisplayMetrics(Resources resources){
        if (resources != null){
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            if (displayMetrics != null) {
                if (displayMetrics.density != designDensity){
                    displayMetrics.density = designDensity;
                }
                if (displayMetrics.scaledDensity != designDensity){
                    // scaledDensity is set equal to density, so sp sizes ignore the user's font
                    // scale and scale exactly like dp.
                    displayMetrics.scaledDensity = designDensity;
                }
                if (displayMetrics.densityDpi != designDensityDpi){
                    displayMetrics.densityDpi = designDensityDpi;
                }
            }
        }
    }

    public static void markForeground() {
        // Cancelling the pending task stops an earlier pause from flipping foreground back to
        // false.
        mainHandler.removeCallbacks(backgroundTask);
        foreground = true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else because the static helpers and isMainProcess read instance.
        instance = this;
        LocaleUtils.loadLanguage();
        if (isMainProcess()) {
            AppInfo.initDeviceId(instance);
        }
        // Runs in every process, unlike the setup around it.
        initDensity();
        if (isMainProcess()) {
            registerActivityLifecycleCallbacks(instance);
            ConnectionManager.init(instance);
            AppInitializer.init();
            suppressFinalizerTimeout();
        }
    }

    public final void suppressFinalizerTimeout() {
        final Thread.UncaughtExceptionHandler oldHandler = Thread.getDefaultUncaughtExceptionHandler();
        if (oldHandler != null) {
            // The wrapper drops only a TimeoutException raised on the FinalizerWatchdogDaemon
            // thread and passes every other error to the previous handler; with no previous
            // handler, nothing is installed.
            Thread.UncaughtExceptionHandler newHandler = (thread, error) -> {
                if (thread != null && "FinalizerWatchdogDaemon".equalsIgnoreCase(thread.getName()) && (error instanceof TimeoutException)) {
                    return;
                }
                oldHandler.uncaughtException(thread, error);
            };
            Thread.setDefaultUncaughtExceptionHandler(newHandler);
        }
        // Where RomUtils.isOppo holds and the API level is at least 21 and below 26, the watchdog
        // daemon itself is stopped by reflection. stop is looked up on its superclass and invoked
        // on the INSTANCE field's value, and any reflection failure is only printed.
        if (RomUtils.isOppo() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            try {
                Class<?> clazz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
                Method method = clazz.getSuperclass().getDeclaredMethod("stop");
                method.setAccessible(true);
                Field field = clazz.getDeclaredField("INSTANCE");
                field.setAccessible(true);
                method.invoke(field.get(null));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void initDensity(){
        // Divides the screen's shortest side by 375; a shortest side of 1080 gives 2.88 and then
        // (int)(2.88 * 160) = 460 dpi.
        designDensity = ScreenUtils.getScreenMinSide() / 375f;
        designDensityDpi = (int) (designDensity * DisplayMetrics.DENSITY_DEFAULT);
        String.format(Locale.getDefault(), "density=%f,densityDpi=%d", designDensity, designDensityDpi);
        // Calling getResources applies the new values to the application and system metrics right
        // away.
        getResources();
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Both the application's and the system Resources are rewritten on every call, so any
        // drift back to device values is corrected the next time resources are fetched.
        fixDisplayMetrics(resources);
        fixDisplayMetrics(Resources.getSystem());
        return resources;
    }

    public final boolean isMainProcess(){
        try {
            ActivityManager am = ((ActivityManager) instance.getSystemService(Context.ACTIVITY_SERVICE));
            if (am != null) {
                int myPid = android.os.Process.myPid();
                List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
                for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
                    if (processInfo != null && processInfo.pid == myPid) {
                        // A process name containing a colon marks a separate process declared
                        // through android:process, so only a name without one counts as main.
                        return !processInfo.processName.contains(":");
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Also reached when no entry matches this pid or anything throws, including a null process
        // list, so unknown cases count as the main process.
        return true;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Each created activity is pushed here and removed in onActivityDestroyed, which keeps a
        // current activity available to the string helpers.
        ActivityStack.getInstance().push(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // foreground is false only after a pause followed by more than a second without a resume,
        // so the region is observed again on return from the background.
        if (!foreground) {
            RegionObserver.observeRegion();
        }
        markForeground();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        mainHandler.removeCallbacks(backgroundTask);
        // If another activity resumes within one second, its markForeground cancels this post, so
        // switching between activities does not count as going to the background.
        mainHandler.postDelayed(backgroundTask, 1000L);
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityStack.getInstance().remove(activity);
    }
}
