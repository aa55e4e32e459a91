/*
 * Looks up the close button of an OrderFirstListingDialogFragment by id in the given root view and
 * stores it in the fragment, failing if the layout lacks it. unbind clears the field once and
 * rejects any later call.
 */
package com.taldatec.mars24.ui.asset.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldatec.mars24.R;

public class OrderFirstListingDialogFragment_ViewBinding implements Unbinder {
    public OrderFirstListingDialogFragment target;

    @UiThread
    public OrderFirstListingDialogFragment_ViewBinding(OrderFirstListingDialogFragment target, View source) {
        this.target = target;

        target.closeBtn = Utils.findRequiredView(source, R.id.close_btn, "field 'closeBtn'");
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderFirstListingDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes the next unbind throw.
        this.target = null;

        target.closeBtn = null;
    }
}
