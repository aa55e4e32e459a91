/*
 * Fills the fifteen view fields of a MoreAssetsActivity.RCAssetHolder from one row view and clears
 * them again on unbind. Every id looked up below must be present in source, and the lookups stop
 * with an exception at the first view that is missing or has the wrong class. Once unbind has run,
 * the binding holds no holder and cannot release anything further.
 */
package com.taldatec.mars24.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldatec.mars24.R;
import com.taldatec.mars24.view.MyImageView;

public class MoreAssetsActivity$RCAssetHolder_ViewBinding implements Unbinder {
  public MoreAssetsActivity.RCAssetHolder holder;

  @UiThread
  public MoreAssetsActivity$RCAssetHolder_ViewBinding(MoreAssetsActivity.RCAssetHolder holder,
      View source) {
    this.holder = holder;

    // The three containers are kept as plain Views, so findRequiredView does no cast. It still
    // throws IllegalStateException when the id is absent.
    holder.titleLayout = Utils.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    holder.contentLayout = Utils.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    holder.clickLayout = Utils.findRequiredView(source, R.id.click_layout, "field 'clickLayout'");
    // findRequiredViewAsType also checks the class. A title_text that is not a TextView fails here
    // rather than when it is first used.
    holder.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    holder.moreText = Utils.findRequiredViewAsType(source, R.id.more_text, "field 'moreText'", TextView.class);
    holder.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", MyImageView.class);
    holder.assetNameText = Utils.findRequiredViewAsType(source, R.id.asset_name_text, "field 'assetNameText'", TextView.class);
    holder.collectionNameText = Utils.findRequiredViewAsType(source, R.id.collection_name_text, "field 'collectionNameText'", TextView.class);
    holder.verifyIcon = Utils.findRequiredViewAsType(source, R.id.verify_icon, "field 'verifyIcon'", ImageView.class);
    holder.lastPriceTitleText = Utils.findRequiredViewAsType(source, R.id.last_price_title_text, "field 'lastPriceTitleText'", TextView.class);
    holder.lastPriceIcon = Utils.findRequiredViewAsType(source, R.id.last_price_icon, "field 'lastPriceIcon'", MyImageView.class);
    holder.lastPriceText = Utils.findRequiredViewAsType(source, R.id.last_price_text, "field 'lastPriceText'", TextView.class);
    holder.priceTypeText = Utils.findRequiredViewAsType(source, R.id.price_type_text, "field 'priceTypeText'", TextView.class);
    holder.priceIcon = Utils.findRequiredViewAsType(source, R.id.price_icon, "field 'priceIcon'", MyImageView.class);
    holder.priceText = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'priceText'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MoreAssetsActivity.RCAssetHolder holder = this.holder;
    // A second unbind finds this.holder already null and throws, so each binding can be released
    // exactly once.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    // Nulling every field leaves the holder with no reference to the released row's views. Binding
    // data into this holder afterwards would throw NullPointerException.
    holder.titleLayout = null;
    holder.contentLayout = null;
    holder.clickLayout = null;
    holder.titleText = null;
    holder.moreText = null;
    holder.imageView = null;
    holder.assetNameText = null;
    holder.collectionNameText = null;
    holder.verifyIcon = null;
    holder.lastPriceTitleText = null;
    holder.lastPriceIcon = null;
    holder.lastPriceText = null;
    holder.priceTypeText = null;
    holder.priceIcon = null;
    holder.priceText = null;
  }
}
