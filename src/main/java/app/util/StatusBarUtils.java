/*
 * Switches the status bar between dark and light icons for an Activity. On API 23 and later it
 * toggles SYSTEM_UI_FLAG_LIGHT_STATUS_BAR on the decor view. It also applies a vendor-specific
 * flag through reflection when RomUtils identifies Xiaomi or Meizu. Reflection failures are
 * printed and ignored, so the call never throws for a missing vendor API.
 */
package app.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtils {



    /**
     * 设置魅族状态烂字体
     */
    public static void setMeizuDarkIcon(Activity activity, boolean dark) {
        try {
            Window window = activity.getWindow();

            WindowManager.LayoutParams lp = window.getAttributes();
            // These fields exist only in vendor builds. Elsewhere this throws NoSuchFieldException
            // and the method does nothing.
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // The flag constant is static, so it is read with a null instance.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            if (dark) {
                // Setting the bit requests dark icons, and clearing it restores light ones. Other
                // bits in meizuFlags are kept.
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(lp, value);
            // The changed flags take effect only once the params are written back to the window.
            window.setAttributes(lp);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置小米状态栏字体图标颜色
     */
    public static void setMiuiDarkIcon(Activity activity, boolean dark) {
        try {
            Window window = activity.getWindow();
            Class clazz = activity.getWindow().getClass();
            Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            // The flag is a static field, so the object passed to getInt is not used.
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            // setExtraFlags takes a value and a mask: the flag as both sets the bit, and 0 with
            // the flag as mask clears it.
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            if (dark) {
                //状态栏亮色且黑色字体
                extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
            } else {
                //清除黑色字体
                extraFlagField.invoke(window, 0  , darkModeFlag);
            }
        } catch (Exception e) {
          e.printStackTrace();

        }
    }

    public static void  setStatusBarDarkMode(Activity activity,boolean dark){

        // Here dark means dark icons, which is what the light-status-bar flag produces. Below API
        // 23 only the vendor paths can take effect.
        if (Build.VERSION.SDK_INT>=23){
            int  visibility = activity.getWindow().getDecorView().getSystemUiVisibility();
            if (dark){
                visibility |=View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }else {
                visibility &= ~ View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            activity.getWindow().getDecorView().setSystemUiVisibility(visibility);
        }

        // RomUtils caches the ROM name, so repeated calls do not run getprop again.
        if (RomUtils.isXiaomi()){
            setMiuiDarkIcon(activity,dark);
        }else if(RomUtils.isMeizu()){
            setMeizuDarkIcon(activity,dark);
        }
    }

}
