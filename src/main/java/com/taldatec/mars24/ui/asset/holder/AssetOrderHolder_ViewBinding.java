/*
 * Connects an AssetOrderHolder to its row view. The constructor looks up each of the twelve views
 * by id and stores it in the holder's matching public field. unbind sets those fields back to
 * null. Only one unbind is allowed per binding; a second call throws.
 */
package com.taldatec.mars24.ui.asset.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldatec.mars24.R;
import com.taldatec.mars24.view.MyImageView;

public class AssetOrderHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder whose fields unbind must clear; the first unbind sets it to null.
   */
  public AssetOrderHolder target;

  @UiThread
  public AssetOrderHolder_ViewBinding(AssetOrderHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has the wrong
    // type. The quoted text names the field in that error message.
    target.profileIcon = Utils.findRequiredViewAsType(source, R.id.profile_icon, "field 'profileIcon'", MyImageView.class);
    target.userNameText = Utils.findRequiredViewAsType(source, R.id.user_name_text, "field 'userNameText'", TextView.class);
    target.orderTypeText = Utils.findRequiredViewAsType(source, R.id.order_type_text, "field 'orderTypeText'", TextView.class);
    target.operationBtn = Utils.findRequiredViewAsType(source, R.id.operation_btn, "field 'operationBtn'", TextView.class);
    target.priceTitleText = Utils.findRequiredViewAsType(source, R.id.price_title_text, "field 'priceTitleText'", TextView.class);
    target.priceUnitIcon = Utils.findRequiredViewAsType(source, R.id.price_unit_icon, "field 'priceUnitIcon'", MyImageView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'priceText'", TextView.class);
    target.priceUsdText = Utils.findRequiredViewAsType(source, R.id.price_usd_text, "field 'priceUsdText'", TextView.class);
    target.countTitleText = Utils.findRequiredViewAsType(source, R.id.count_title_text, "field 'countTitleText'", TextView.class);
    target.countText = Utils.findRequiredViewAsType(source, R.id.count_text, "field 'countText'", TextView.class);
    target.expiredTimeText = Utils.findRequiredViewAsType(source, R.id.expired_time_text, "field 'expiredTimeText'", TextView.class);
    // line only needs to be a plain View, so no cast or type check is made.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetOrderHolder target = this.target;
    // target is copied to a local and the field is nulled before any view is cleared, so a
    // repeated unbind hits this throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileIcon = null;
    target.userNameText = null;
    target.orderTypeText = null;
    target.operationBtn = null;
    target.priceTitleText = null;
    target.priceUnitIcon = null;
    target.priceText = null;
    target.priceUsdText = null;
    target.countTitleText = null;
    target.countText = null;
    target.expiredTimeText = null;
    target.line = null;
  }
}
