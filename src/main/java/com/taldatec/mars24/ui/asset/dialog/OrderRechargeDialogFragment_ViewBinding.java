/*
 * Binds the close button, message, address and ok button of an OrderRechargeDialogFragment from
 * its root view, and clears them on unbind. Binding fails if an id is missing or a view has the
 * wrong class.
 */
package com.taldatec.mars24.ui.asset.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldatec.mars24.R;

public class OrderRechargeDialogFragment_ViewBinding implements Unbinder {
    public OrderRechargeDialogFragment target;

    @UiThread
    public OrderRechargeDialogFragment_ViewBinding(OrderRechargeDialogFragment target, View source) {
        this.target = target;

        // closeBtn is typed as ImageView here, so a close_btn of any other view class fails this
        // lookup.
        target.closeBtn = Utils.findRequiredViewAsType(source, R.id.close_btn, "field 'closeBtn'", ImageView.class);
        target.messageText = Utils.findRequiredViewAsType(source, R.id.message_text, "field 'messageText'", TextView.class);
        target.addressText = Utils.findRequiredViewAsType(source, R.id.address_text, "field 'addressText'", TextView.class);
        target.okBtn = Utils.findRequiredViewAsType(source, R.id.ok_btn, "field 'okBtn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderRechargeDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind throw.
        this.target = null;

        target.closeBtn = null;
        target.messageText = null;
        target.addressText = null;
        target.okBtn = null;
    }
}
