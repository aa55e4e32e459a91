/*
 * Connects OrderSellActivity's @BindView fields to views found under an inflated layout root, and
 * later clears them. The constructor looks up each id with a required lookup, casting wherever the
 * field has a widget type, and writes the result into the activity. unbind() drops its reference
 * to the activity, then nulls each field it set, and throws if it is called again.
 */
package com.taldatec.mars24.ui.asset;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldatec.mars24.R;
import com.taldatec.mars24.view.MyImageView;

/**
 * The activity holds its views only between the creation of this object and unbind().
 */
public class OrderSellActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); that null is how a repeated unbind() is detected.
   */
  public OrderSellActivity target;

  /**
   * Must run on the UI thread. A missing id throws with the quoted field name in the message, and
   * a typed lookup also fails when the view is not of the given class, so the layout passed as
   * source must contain all these ids with matching widget types.
   */
  @UiThread
  public OrderSellActivity_ViewBinding(OrderSellActivity target, View source) {
    this.target = target;

    target.closeBtn = Utils.findRequiredViewAsType(source, R.id.close_btn, "field 'closeBtn'", ImageView.class);
    target.assetImage = Utils.findRequiredViewAsType(source, R.id.asset_image, "field 'assetImage'", MyImageView.class);
    target.assetNameText = Utils.findRequiredViewAsType(source, R.id.asset_name_text, "field 'assetNameText'", TextView.class);
    target.collectionText = Utils.findRequiredViewAsType(source, R.id.collection_text, "field 'collectionText'", TextView.class);
    // verifiedIcon, collectionLayout, numLayout and totalLayout are bound as plain View; the
    // activity only changes their visibility or sets a click listener on them.
    target.verifiedIcon = Utils.findRequiredView(source, R.id.verified_icon, "field 'verifiedIcon'");
    target.collectionLayout = Utils.findRequiredView(source, R.id.collection_layout, "field 'collectionLayout'");
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.ok_btn, "field 'okBtn'", TextView.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'cancelBtn'", TextView.class);
    // failedView and loadingView must be LinearLayouts, because adjustWeights() in the activity
    // casts their last child's layout params to LinearLayout.LayoutParams.
    target.failedView = Utils.findRequiredViewAsType(source, R.id.failed_view, "field 'failedView'", LinearLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LinearLayout.class);
    target.priceTitleText = Utils.findRequiredViewAsType(source, R.id.price_title_text, "field 'priceTitleText'", TextView.class);
    target.priceUnitIcon = Utils.findRequiredViewAsType(source, R.id.price_unit_icon, "field 'priceUnitIcon'", MyImageView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'priceText'", TextView.class);
    target.numLayout = Utils.findRequiredView(source, R.id.num_layout, "field 'numLayout'");
    target.numText = Utils.findRequiredViewAsType(source, R.id.num_text, "field 'numText'", TextView.class);
    target.totalUnitIcon = Utils.findRequiredViewAsType(source, R.id.total_unit_icon, "field 'totalUnitIcon'", MyImageView.class);
    target.totalText = Utils.findRequiredViewAsType(source, R.id.total_text, "field 'totalText'", TextView.class);
    target.totalLayout = Utils.findRequiredView(source, R.id.total_layout, "field 'totalLayout'");
    target.elementFeeTitle = Utils.findRequiredViewAsType(source, R.id.element_fee_title, "field 'elementFeeTitle'", TextView.class);
    target.elementFeeUnitIcon = Utils.findRequiredViewAsType(source, R.id.element_fee_unit_icon, "field 'elementFeeUnitIcon'", MyImageView.class);
    target.elementFeeText = Utils.findRequiredViewAsType(source, R.id.element_fee_text, "field 'elementFeeText'", TextView.class);
    target.authorRoyaltiesTitle = Utils.findRequiredViewAsType(source, R.id.author_royalties_title, "field 'authorRoyaltiesTitle'", TextView.class);
    target.authorRoyaltiesUnitIcon = Utils.findRequiredViewAsType(source, R.id.author_royalties_unit_icon, "field 'authorRoyaltiesUnitIcon'", MyImageView.class);
    target.authorRoyaltiesText = Utils.findRequiredViewAsType(source, R.id.author_royalties_text, "field 'authorRoyaltiesText'", TextView.class);
    target.totalRevenueUnitIcon = Utils.findRequiredViewAsType(source, R.id.total_revenue_unit_icon, "field 'totalRevenueUnitIcon'", MyImageView.class);
    target.totalRevenueText = Utils.findRequiredViewAsType(source, R.id.total_revenue_text, "field 'totalRevenueText'", TextView.class);
  }

  /**
   * After this call every field listed below reads null, so activity code that touches these views
   * must not run afterwards.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderSellActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This reset list mirrors the constructor; a field bound there but not reset here would keep
    // its view referenced.
    target.closeBtn = null;
    target.assetImage = null;
    target.assetNameText = null;
    target.collectionText = null;
    target.verifiedIcon = null;
    target.collectionLayout = null;
    target.okBtn = null;
    target.cancelBtn = null;
    target.failedView = null;
    target.loadingView = null;
    target.priceTitleText = null;
    target.priceUnitIcon = null;
    target.priceText = null;
    target.numLayout = null;
    target.numText = null;
    target.totalUnitIcon = null;
    target.totalText = null;
    target.totalLayout = null;
    target.elementFeeTitle = null;
    target.elementFeeUnitIcon = null;
    target.elementFeeText = null;
    target.authorRoyaltiesTitle = null;
    target.authorRoyaltiesUnitIcon = null;
    target.authorRoyaltiesText = null;
    target.totalRevenueUnitIcon = null;
    target.totalRevenueText = null;
  }
}
