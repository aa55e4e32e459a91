/*
 * Binds the five views an OrderLoadingDialogFragment needs by id from its root view, and clears
 * them on unbind. Each lookup fails at once if the id is missing, and the typed lookups also fail
 * if the view is not the declared TextView or ImageView.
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

public class OrderLoadingDialogFragment_ViewBinding implements Unbinder {
    public OrderLoadingDialogFragment target;

    @UiThread
    public OrderLoadingDialogFragment_ViewBinding(OrderLoadingDialogFragment target, View source) {
        this.target = target;

        // closeBtn and loadingLayout are plain View fields, so no type check is made for them.
        target.closeBtn = Utils.findRequiredView(source, R.id.close_btn, "field 'closeBtn'");
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
        target.loadingLayout = Utils.findRequiredView(source, R.id.loading_layout, "field 'loadingLayout'");
        target.messageText = Utils.findRequiredViewAsType(source, R.id.message_text, "field 'messageText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderLoadingDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // After this line, a repeated unbind throws instead of nulling the fields again.
        this.target = null;

        target.closeBtn = null;
        target.titleText = null;
        target.imageView = null;
        target.loadingLayout = null;
        target.messageText = null;
    }
}
