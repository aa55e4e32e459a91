/*
 * Binds the dialog's three view fields from the inflated view and clears them again on unbind,
 * following ButterKnife's Unbinder contract.
 */
package com.taldatec.mars24.ui.user.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldatec.mars24.R;

/**
 * 用于将EnterEthAddressDialogFragment与ButterKnife框架自动关联的辅助类
 *
 */
public class EnterEthAddressDialogFragment_ViewBinding implements Unbinder {

    public EnterEthAddressDialogFragment target;

    @UiThread
    public EnterEthAddressDialogFragment_ViewBinding(EnterEthAddressDialogFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type. A layout
        // without these ids therefore fails at bind time rather than at first use.
        target.closeBtn = Utils.findRequiredViewAsType(source, R.id.close_btn, "field 'closeBtn'", ImageView.class);
        target.inputEdit = Utils.findRequiredViewAsType(source, R.id.input_edit, "field 'inputEdit'", EditText.class);
        target.okText = Utils.findRequiredViewAsType(source, R.id.ok_text, "field 'okText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EnterEthAddressDialogFragment target = this.target;
        // Because target is nulled on the first call, a second unbind throws instead of silently
        // clearing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.closeBtn = null;
        target.inputEdit = null;
        target.okText = null;
    }
}
