/*
 * Wires every view field of a HomeAssetHolder from one asset row. That covers the title, content
 * and click areas, the name and collection labels, the verified badge, and the last-price and
 * price icon/text pairs. The constructor does all fifteen lookups in one pass, and unbind nulls
 * the same fifteen fields. A field added to the holder therefore needs a line in both places.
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

public class MainHomeAdapter$HomeAssetHolder_ViewBinding implements Unbinder {
  public MainHomeAdapter.HomeAssetHolder target;

  @UiThread
  public MainHomeAdapter$HomeAssetHolder_ViewBinding(MainHomeAdapter.HomeAssetHolder target,
      View source) {
    this.target = target;

    // These three are plain View fields, so they are fetched without a type check. The rest are
    // cast to TextView, ImageView or MyImageView, and construction fails if the layout holds a
    // different view type.
    target.titleLayout = Utils.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.contentLayout = Utils.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    target.clickLayout = Utils.findRequiredView(source, R.id.click_layout, "field 'clickLayout'");
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.moreText = Utils.findRequiredViewAsType(source, R.id.more_text, "field 'moreText'", TextView.class);
    // imageView, lastPriceIcon and priceIcon are MyImageView, which the adapter fills through
    // setImageURI.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", MyImageView.class);
    target.assetNameText = Utils.findRequiredViewAsType(source, R.id.asset_name_text, "field 'assetNameText'", TextView.class);
    target.collectionNameText = Utils.findRequiredViewAsType(source, R.id.collection_name_text, "field 'collectionNameText'", TextView.class);
    target.verifyIcon = Utils.findRequiredViewAsType(source, R.id.verify_icon, "field 'verifyIcon'", ImageView.class);
    target.lastPriceTitleText = Utils.findRequiredViewAsType(source, R.id.last_price_title_text, "field 'lastPriceTitleText'", TextView.class);
    target.lastPriceIcon = Utils.findRequiredViewAsType(source, R.id.last_price_icon, "field 'lastPriceIcon'", MyImageView.class);
    target.lastPriceText = Utils.findRequiredViewAsType(source, R.id.last_price_text, "field 'lastPriceText'", TextView.class);
    target.priceTypeText = Utils.findRequiredViewAsType(source, R.id.price_type_text, "field 'priceTypeText'", TextView.class);
    target.priceIcon = Utils.findRequiredViewAsType(source, R.id.price_icon, "field 'priceIcon'", MyImageView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'priceText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainHomeAdapter.HomeAssetHolder target = this.target;
    // Guards against a second unbind: target is nulled right after this check, so a repeat call
    // throws instead of touching the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.contentLayout = null;
    target.clickLayout = null;
    target.titleText = null;
    target.moreText = null;
    target.imageView = null;
    target.assetNameText = null;
    target.collectionNameText = null;
    target.verifyIcon = null;
    target.lastPriceTitleText = null;
    target.lastPriceIcon = null;
    target.lastPriceText = null;
    target.priceTypeText = null;
    target.priceIcon = null;
    target.priceText = null;
  }
}
