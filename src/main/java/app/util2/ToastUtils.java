/*
 * Shows centered toasts with a custom text layout and keeps at most one on screen by cancelling
 * the previous toast before showing the next. The resource and text variants switch to the main
 * thread first; show itself does not switch threads.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.taldatec.mars24.R;
import com.taldatec.mars24.app.MarsApplication;

import app.util.EmptyUtils;

public class ToastUtils {

    /**
     * The last toast shown, replaced on every show call.
     */
    public static Toast toast;

    public static Toast makeToast(Context context, CharSequence text, int duration) {
        final Toast result = new Toast(context);
        final LayoutInflater inflate = LayoutInflater.from(context);
        // Inflated with no parent, because the toast takes the view through setView rather than a
        // container.
        @SuppressLint("InflateParams") final View v = inflate.inflate(R.layout.toast_text, null);
        final TextView tv = v.findViewById(R.id.toast_message);
        tv.setText(text);
        result.setView(v);
        result.setDuration(duration);
        return result;
    }

    public static void showToast(final int textRes) {
        ThreadUtils.runOnMainThread(() -> show(MarsApplication.getStringFromCurrent(textRes), Toast.LENGTH_SHORT));
    }

    public static void showToastText(final CharSequence text) {
        // Null or empty text shows nothing.
        if (EmptyUtils.isNotEmpty(text)) {
            ThreadUtils.runOnMainThread(() -> show(text, Toast.LENGTH_SHORT));
        }
    }

    public static void show(CharSequence text, int duration) {
        if (toast != null) {
            toast.cancel();
        }
        toast = makeToast(MarsApplication.getAppContext(), text, duration);
        // 在这里控制Toast显示的位置 具体参数可以查看Gravity下的摆放属性
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

}
