/*
 * Binds the TimePickerDialogFragment's buttons, wheel layout, background view and six WheelView
 * fields by id from its root view, and clears them all on unbind. Each lookup fails at once when
 * its id is missing, and a typed lookup also fails when the view's class differs, so a layout
 * mismatch shows up as soon as the dialog is bound rather than later.
 */
package com.taldatec.mars24.ui.asset.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.taldatec.mars24.R;

public class TimePickerDialogFragment_ViewBinding implements Unbinder {
    public TimePickerDialogFragment target;

    @UiThread
    public TimePickerDialogFragment_ViewBinding(TimePickerDialogFragment target, View source) {
        this.target = target;

        target.cancelText = Utils.findRequiredViewAsType(source, R.id.cancel_text, "field 'cancelText'", TextView.class);
        target.okText = Utils.findRequiredViewAsType(source, R.id.ok_text, "field 'okText'", TextView.class);
        target.wheelLayout = Utils.findRequiredViewAsType(source, R.id.wheel_layout, "field 'wheelLayout'", LinearLayout.class);
        // itemBgView is a plain View, so only its presence is checked.
        target.itemBgView = Utils.findRequiredView(source, R.id.item_bg_view, "field 'itemBgView'");
        // The wheel ids are year, month, day, hour, min and second; the seconds wheel is bound
        // even though the picker hides it.
        target.yearWheel = Utils.findRequiredViewAsType(source, R.id.year, "field 'yearWheel'", WheelView.class);
        target.monthWheel = Utils.findRequiredViewAsType(source, R.id.month, "field 'monthWheel'", WheelView.class);
        target.dayWheel = Utils.findRequiredViewAsType(source, R.id.day, "field 'dayWheel'", WheelView.class);
        target.hourWheel = Utils.findRequiredViewAsType(source, R.id.hour, "field 'hourWheel'", WheelView.class);
        target.minWheel = Utils.findRequiredViewAsType(source, R.id.min, "field 'minWheel'", WheelView.class);
        target.secondWheel = Utils.findRequiredViewAsType(source, R.id.second, "field 'secondWheel'", WheelView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TimePickerDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later unbind throw.
        this.target = null;

        target.cancelText = null;
        target.okText = null;
        target.wheelLayout = null;
        target.itemBgView = null;
        target.yearWheel = null;
        target.monthWheel = null;
        target.dayWheel = null;
        target.hourWheel = null;
        target.minWheel = null;
        target.secondWheel = null;
    }
}
