/*
 * Allows a click only when more than the interval has passed since the last allowed one. The
 * timestamp is one static value shared by every view.
 */
package app.util;

import android.view.View;

/**
 * 控制点击限制
 *
 */

public class ClickFilter {
    public static long lastClickTime;

    /**
     * 点击事件过滤，控制时间默认为500ms
     */
    public static boolean isClickAllowed(View view) {
        return !isWithinInterval(view, 500);
    }

    public static boolean isWithinInterval(View view, long timeInterval) {
        long currentTime = System.currentTimeMillis();
        // The test is strictly greater. With 500 ms, a click exactly 500 ms later is still
        // rejected, and only accepted clicks move the timestamp.
        if (currentTime - lastClickTime > timeInterval) {
            lastClickTime = currentTime;
            return false;
        }
        return true;
    }
}
