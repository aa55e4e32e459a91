/*
 * Hides or shows the soft keyboard through the InputMethodManager system service. Both hide
 * methods act only when the relevant Context is an Activity and do nothing otherwise.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘工具类
 */
public class KeyboardUtils {

    /**
     * 隐藏软键盘
     *
     * @param context context实例
     */
    public static void hideSoftInput(Context context) {
        // An Activity is required because the window token comes from its decor view. Any other
        // Context is silently ignored.
        if (context instanceof Activity) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                try {
                    // The decor view's token covers the whole window, so the keyboard hides
                    // whichever field has focus. Exceptions are printed, not thrown.
                    imm.hideSoftInputFromWindow(((Activity) context).getWindow().getDecorView()
                            .getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 隐藏输入法
     *
     * @param editView editText实例
     */

    public static void hideSoftInputFromView(View editView) {
        // Uses the given view's own window token. Unlike hideSoftInput, exceptions here are not
        // caught.
        if (editView.getContext() instanceof Activity) {
            InputMethodManager imm = (InputMethodManager) editView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(editView.getWindowToken(), 0);
            }
        }
    }

    public static void showSoftInput(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Focus is requested first because the input method shows only for a view that has
            // focus.
            editText.requestFocus();
            imm.showSoftInput(editText, 0);
        }
    }
}
