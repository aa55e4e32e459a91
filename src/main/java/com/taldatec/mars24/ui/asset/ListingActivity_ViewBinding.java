/*
 * Connects the views of one ListingActivity screen to that activity's fields and later clears
 * them. The constructor looks up each view by id inside the given root view and stores it on the
 * target, and unbind releases every reference it set. The constructor must run first and unbind
 * only once, because a second call finds no target and throws.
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
import com.taldatec.mars24.view.DrawableTextView;
import com.taldatec.mars24.view.MyImageView;

public class ListingActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity being bound. It is non-null from construction until unbind, which sets it
   * to null to mark the bindings as cleared.
   */
  public ListingActivity target;

  @UiThread
  public ListingActivity_ViewBinding(ListingActivity target, View source) {
    this.target = target;

    // A missing id makes the lookup throw an IllegalStateException whose message includes the
    // quoted field description, so a layout lacking any of these ids fails at binding time.
    target.closeBtn = Utils.findRequiredViewAsType(source, R.id.close_btn, "field 'closeBtn'", ImageView.class);
    // Views bound without a class argument stay as plain View. The typed lookups also cast, and a
    // view of another class makes binding fail here rather than later.
    target.contentLayout = Utils.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    target.assetImage = Utils.findRequiredViewAsType(source, R.id.asset_image, "field 'assetImage'", MyImageView.class);
    target.assetNameText = Utils.findRequiredViewAsType(source, R.id.asset_name_text, "field 'assetNameText'", TextView.class);
    target.collectionLayout = Utils.findRequiredView(source, R.id.collection_layout, "field 'collectionLayout'");
    target.collectionText = Utils.findRequiredViewAsType(source, R.id.collection_text, "field 'collectionText'", TextView.class);
    target.verifiedIcon = Utils.findRequiredView(source, R.id.verified_icon, "field 'verifiedIcon'");
    target.fixedPriceText = Utils.findRequiredViewAsType(source, R.id.fixed_price_text, "field 'fixedPriceText'", DrawableTextView.class);
    target.bidPriceText = Utils.findRequiredViewAsType(source, R.id.bid_price_text, "field 'bidPriceText'", DrawableTextView.class);
    target.sellWayHintText = Utils.findRequiredViewAsType(source, R.id.way_hint_text, "field 'sellWayHintText'", TextView.class);
    target.fixedPriceLayout = Utils.findRequiredView(source, R.id.fixed_price_layout, "field 'fixedPriceLayout'");
    target.bidLayout = Utils.findRequiredView(source, R.id.bid_layout, "field 'bidLayout'");
    target.firstListingText = Utils.findRequiredViewAsType(source, R.id.first_listing_text, "field 'firstListingText'", TextView.class);
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.ok_btn, "field 'okBtn'", TextView.class);
    target.failedView = Utils.findRequiredViewAsType(source, R.id.failed_view, "field 'failedView'", LinearLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LinearLayout.class);
    target.elementFeeTitle = Utils.findRequiredViewAsType(source, R.id.element_fee_title, "field 'elementFeeTitle'", TextView.class);
    target.elementFeeText = Utils.findRequiredViewAsType(source, R.id.element_fee_text, "field 'elementFeeText'", TextView.class);
    target.authorRoyaltiesText = Utils.findRequiredViewAsType(source, R.id.author_royalties_text, "field 'authorRoyaltiesText'", TextView.class);
    target.totalFeesText = Utils.findRequiredViewAsType(source, R.id.total_fees_text, "field 'totalFeesText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListingActivity target = this.target;
    // Copies the field to a local and clears it before nulling the views, so a repeated unbind
    // fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field drops the activity's references to the view tree, so those views can
    // be collected after unbind.
    target.closeBtn = null;
    target.contentLayout = null;
    target.assetImage = null;
    target.assetNameText = null;
    target.collectionLayout = null;
    target.collectionText = null;
    target.verifiedIcon = null;
    target.fixedPriceText = null;
    target.bidPriceText = null;
    target.sellWayHintText = null;
    target.fixedPriceLayout = null;
    target.bidLayout = null;
    target.firstListingText = null;
    target.okBtn = null;
    target.failedView = null;
    target.loadingView = null;
    target.elementFeeTitle = null;
    target.elementFeeText = null;
    target.authorRoyaltiesText = null;
    target.totalFeesText = null;
  }
}
