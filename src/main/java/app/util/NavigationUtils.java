/*
 * Starts activities with different transition styles and opens URIs through an ACTION_VIEW intent.
 * When a Context can be resolved to an Activity, it launches from that Activity and can set a
 * custom transition. Otherwise it adds FLAG_ACTIVITY_NEW_TASK and launches from the plain Context
 * with the default animation.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.taldatec.mars24.R;
import com.taldatec.mars24.app.MarsApplication;

import app.util2.ContextUtils;

/**
 * 页面导航工具类
 *
 */
public class NavigationUtils {

    /**
     * Launches from the application context, so NEW_TASK is needed. Failures such as no matching
     * handler are swallowed without notice.
     */
    public static void openUri(String uri) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(uri));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MarsApplication.getAppContext()
                    .startActivity(intent);
        } catch (Throwable ignore) {
        }
    }

    public static void startSlideActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
        // overridePendingTransition must follow startActivity to apply to this launch: the new
        // page slides in from the right while the current one stays in place.
        activity.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_stay_orig);
    }

    public static void startSlideActivityFromContext(Context context, Intent intent) {
        Activity activity = ContextUtils.getActivity(context);
        if (activity != null) {
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_stay_orig);
        } else {
            // A non-Activity Context has no task of its own, so launching requires NEW_TASK, and
            // no slide animation is applied.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void startInstantActivity(Context context, Intent intent) {
        Activity activity = ContextUtils.getActivity(context);
        if (activity != null) {
            activity.startActivity(intent);
            // Passing 0 for both animations disables the transition, so the new page appears at
            // once.
            activity.overridePendingTransition(0, 0);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
