/*
 * Converts dp to pixels using the design density from MarsApplication, not the display's own
 * density. It also caches the screen's short side, long side and status bar height in static
 * fields. Zero in a field means not computed yet. Either side getter computes and fills both sides
 * together.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.WindowManager;

import com.taldatec.mars24.app.MarsApplication;

/**
 * 屏幕计算工具类
 */
public class ScreenUtils {

    /**
     * Both side fields reflect the first measurement only, so later rotation or resizing does not
     * update them.
     */
    public static int screenMinSide;
    public static int screenMaxSide;
    public static int statusBarHeight;

    /**
     * dp转换为像素
     *
     * @param dp dp值
     * @return 像素值
     */
    public static int dpToPx(float dp) {
        float density = MarsApplication.getDesignDensity();
        // Rounds to the nearest pixel. For example, 1.5 dp at a density of 2.75 gives 4.125, which
        // becomes 4.
        return Math.round(dp * density);
    }

    public static float dpToPxFloat(float dp) {
        float density = MarsApplication.getDesignDensity();
        return dp * density;
    }

    /**
     * 获取屏幕较长边的尺寸
     *
     * @return 屏幕尺寸
     */
    public static int getScreenMaxSide() {
        if (screenMaxSide == 0) {
            int[] size = getScreenSize(MarsApplication.getAppContext());
            // Orientation does not matter: 1080x2340 and 2340x1080 both give a short side of 1080
            // and a long side of 2340.
            if (size[0] < size[1]) {
                screenMinSide = size[0];
                screenMaxSide = size[1];
            } else {
                screenMinSide = size[1];
                screenMaxSide = size[0];
            }
        }

        return screenMaxSide;
    }

    /**
     * 获取屏幕尺寸
     *
     * @return 屏幕尺寸
     */
    public static int[] getScreenSize(Context context) {
        int[] size = new int[2];
        try {
            WindowManager wm = (WindowManager) context.getApplicationContext()
                    .getSystemService(Context.WINDOW_SERVICE);
            Point point = new Point();
            // Display.getSize reports the area available to the app, which can leave out system
            // decorations such as the navigation bar.
            wm.getDefaultDisplay().getSize(point);
            size[0] = point.x;
            size[1] = point.y;
        } catch (Throwable ignore) {
            // If measuring throws, a fixed 1080x1920 size is returned instead.
            size[0] = 1080;
            size[1] = 1920;
        }
        return size;
    }

    public static int getScreenMinSide() {
        if (screenMinSide == 0) {
            int[] size = getScreenSize(MarsApplication.getAppContext());
            if (size[0] < size[1]) {
                screenMinSide = size[0];
                screenMaxSide = size[1];
            } else {
                screenMinSide = size[1];
                screenMaxSide = size[0];
            }
        }

        return screenMinSide;
    }
    /**
     * 获取手机状态栏高度
     *
     */
    public static int getStatusBarHeight() {
        if (statusBarHeight == 0) {
            try {
                // Looks up the platform's own dimension resource. If it is not found, the id is 0,
                // the height stays 0, and the next call tries again.
                int resourceId = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android");
                if (resourceId > 0) {
                    statusBarHeight = Resources.getSystem().getDimensionPixelSize(resourceId);
                }
            } catch (Exception e) {
                // Only an exception gives this 24 dp fallback, and that fallback is scaled by the
                // design density.
                statusBarHeight = ScreenUtils.dpToPx(24);
            }
        }

        return statusBarHeight;
    }
}
