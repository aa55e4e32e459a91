/*
 * Fills the six view fields of an OrderLowerPriceDialogFragment from its root view and clears them
 * on unbind. A lookup fails if an id is missing, and a typed lookup also fails if the view's class
 * does not match, for example a price_unit_icon that is not a MyImageView.
 */
package com.taldatec.mars24.ui.asset.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldatec.mars24.R;
import com.taldatec.mars24.view.MyImageView;

public class OrderLowerPriceDialogFragment_ViewBinding implements Unbinder {
    public OrderLowerPriceDialogFragment target;

    @UiThread
    public OrderLowerPriceDialogFragment_ViewBinding(OrderLowerPriceDialogFragment target, View source) {
        this.target = target;

        target.closeBtn = Utils.findRequiredView(source, R.id.close_btn, "field 'closeBtn'");
        target.inputEdit = Utils.findRequiredViewAsType(source, R.id.input_edit, "field 'inputEdit'", EditText.class);
        target.priceUnitIcon = Utils.findRequiredViewAsType(source, R.id.price_unit_icon, "field 'priceUnitIcon'", MyImageView.class);
        target.priceUnitText = Utils.findRequiredViewAsType(source, R.id.price_unit_text, "field 'priceUnitText'", TextView.class);
        target.errorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
        // The ok_btn view goes into the field okText, so the layout id and the field name differ
        // here.
        target.okText = Utils.findRequiredViewAsType(source, R.id.ok_btn, "field 'okText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderLowerPriceDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields means a second unbind throws rather than repeating the
        // work.
        this.target = null;

        target.closeBtn = null;
        target.inputEdit = null;
        target.priceUnitIcon = null;
        target.priceUnitText = null;
        target.errorText = null;
        target.okText = null;
    }
}
