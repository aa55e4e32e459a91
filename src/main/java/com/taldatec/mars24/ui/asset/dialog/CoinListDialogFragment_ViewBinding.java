/*
 * Attaches the close button and content layout of a CoinListDialogFragment to views found in an
 * inflated layout, and detaches them again through ButterKnife's Unbinder interface. The
 * constructor must run on the UI thread with the fragment's root view, and unbind then nulls both
 * fields.
 */
package com.taldatec.mars24.ui.asset.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldatec.mars24.R;

public class CoinListDialogFragment_ViewBinding implements Unbinder {
    public CoinListDialogFragment target;

    @UiThread
    public CoinListDialogFragment_ViewBinding(CoinListDialogFragment target, View source) {
        this.target = target;

        target.closeBtn = Utils.findRequiredView(source, R.id.close_btn, "field 'closeBtn'");
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CoinListDialogFragment target = this.target;
        // A second unbind fails here instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.closeBtn = null;
        target.contentLayout = null;
    }
}
