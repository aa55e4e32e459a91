/*
 * Binds the ten view fields of an OrderHolder from its row view and releases them in unbind. The
 * constructor must finish before the holder's own code reads the fields, and unbind is allowed
 * once.
 */
package com.taldatec.mars24.ui.adpater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldatec.mars24.R;
import com.taldatec.mars24.view.MyImageView;

public class OrderHolder_ViewBinding implements Unbinder {
  public OrderHolder target;

  /**
   * Each lookup throws with the quoted field name if the id is missing or the class does not
   * match. contentLayout is kept as a plain View and is not type checked. cancelOfferBtn is
   * requested as a TextView, so any TextView subclass in the layout passes.
   */
  @UiThread
  public OrderHolder_ViewBinding(OrderHolder target, View source) {
    this.target = target;

    target.contentLayout = Utils.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    target.assetImage = Utils.findRequiredViewAsType(source, R.id.asset_image, "field 'assetImage'", MyImageView.class);
    target.quantityText = Utils.findRequiredViewAsType(source, R.id.quantity_text, "field 'quantityText'", TextView.class);
    target.assetNameText = Utils.findRequiredViewAsType(source, R.id.asset_name_text, "field 'assetNameText'", TextView.class);
    target.unitIcon = Utils.findRequiredViewAsType(source, R.id.unit_icon, "field 'unitIcon'", MyImageView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'priceText'", TextView.class);
    target.priceUsdText = Utils.findRequiredViewAsType(source, R.id.price_usd_text, "field 'priceUsdText'", TextView.class);
    target.expiredTimeTitle = Utils.findRequiredViewAsType(source, R.id.expired_time_title, "field 'expiredTimeTitle'", TextView.class);
    target.expiredTimeText = Utils.findRequiredViewAsType(source, R.id.expired_time_text, "field 'expiredTimeText'", TextView.class);
    target.cancelOfferBtn = Utils.findRequiredViewAsType(source, R.id.cancel_offer_btn, "field 'cancelOfferBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The holder keeps no view references after this, and its bind would fail on the null fields.
    target.contentLayout = null;
    target.assetImage = null;
    target.quantityText = null;
    target.assetNameText = null;
    target.unitIcon = null;
    target.priceText = null;
    target.priceUsdText = null;
    target.expiredTimeTitle = null;
    target.expiredTimeText = null;
    target.cancelOfferBtn = null;
  }
}
