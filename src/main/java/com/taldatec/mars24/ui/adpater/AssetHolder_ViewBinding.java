/*
 * Wires the views of an AssetHolder row to the holder's public fields and later clears them. The
 * constructor looks each view up by id under the source view and assigns it to the matching field
 * of the target, and unbind nulls the same fields again. Fields come in two sets ending in 1 and
 * 2, one per cell of the row, plus shadowView2 for the second cell. The constructor must run
 * before anything reads those fields, and unbind may be called once per instance.
 */
package com.taldatec.mars24.ui.adpater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldatec.mars24.R;
import com.taldatec.mars24.ui.home.view.HomeCountDownLayout;
import com.taldatec.mars24.view.MyImageView;
import com.taldatec.mars24.view.MyShadowView;

/**
 * Implements Unbinder so the owner can release all of the holder's view references through a
 * single unbind call.
 */
public class AssetHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it stays set until unbind, which uses null here to detect a
   * second call.
   */
  public AssetHolder target;

  @UiThread
  public AssetHolder_ViewBinding(AssetHolder target, View source) {
    this.target = target;

    target.countDownLayout1 = Utils.findRequiredViewAsType(source, R.id.count_down_layout1, "field 'countDownLayout1'", HomeCountDownLayout.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.image_view1, "field 'imageView1'", MyImageView.class);
    target.assetNameText1 = Utils.findRequiredViewAsType(source, R.id.asset_name_text1, "field 'assetNameText1'", TextView.class);
    target.collectionNameText1 = Utils.findRequiredViewAsType(source, R.id.collection_name_text1, "field 'collectionNameText1'", TextView.class);
    target.verifyIcon1 = Utils.findRequiredViewAsType(source, R.id.verify_icon1, "field 'verifyIcon1'", ImageView.class);
    target.chainIcon1 = Utils.findRequiredViewAsType(source, R.id.chain_icon1, "field 'chainIcon1'", ImageView.class);
    // Layout containers are fetched with findRequiredView and kept as plain View, so no class
    // check is made for them.
    target.collectionLayout1 = Utils.findRequiredView(source, R.id.collection_layout1, "field 'collectionLayout1'");
    // The first cell's owner images are numbered 3, 2, 1 and the second cell's 4, 5, 6; the
    // numbers come from the ids, not from their order here.
    target.ownerProfileImage3 = Utils.findRequiredViewAsType(source, R.id.owner_profile_image3, "field 'ownerProfileImage3'", ImageView.class);
    target.ownerProfileImage2 = Utils.findRequiredViewAsType(source, R.id.owner_profile_image2, "field 'ownerProfileImage2'", ImageView.class);
    target.ownerProfileImage1 = Utils.findRequiredViewAsType(source, R.id.owner_profile_image1, "field 'ownerProfileImage1'", ImageView.class);
    target.ownerNameText1 = Utils.findRequiredViewAsType(source, R.id.owner_name_text1, "field 'ownerNameText1'", TextView.class);
    target.ownerLayout1 = Utils.findRequiredView(source, R.id.owner_layout1, "field 'ownerLayout1'");
    target.priceTypeText1 = Utils.findRequiredViewAsType(source, R.id.price_type_text1, "field 'priceTypeText1'", TextView.class);
    target.lastPriceIcon1 = Utils.findRequiredViewAsType(source, R.id.last_price_icon1, "field 'lastPriceIcon1'", MyImageView.class);
    target.lastPriceText1 = Utils.findRequiredViewAsType(source, R.id.last_price_text1, "field 'lastPriceText1'", TextView.class);
    target.priceIcon1 = Utils.findRequiredViewAsType(source, R.id.price_icon1, "field 'priceIcon1'", MyImageView.class);
    target.priceText1 = Utils.findRequiredViewAsType(source, R.id.price_text1, "field 'priceText1'", TextView.class);
    target.groupLayout1 = Utils.findRequiredView(source, R.id.group_layout1, "field 'groupLayout1'");
    // From here on the same kinds of views are bound for the second cell, using ids ending in 2.
    target.countDownLayout2 = Utils.findRequiredViewAsType(source, R.id.count_down_layout2, "field 'countDownLayout2'", HomeCountDownLayout.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.image_view2, "field 'imageView2'", MyImageView.class);
    target.assetNameText2 = Utils.findRequiredViewAsType(source, R.id.asset_name_text2, "field 'assetNameText2'", TextView.class);
    target.collectionNameText2 = Utils.findRequiredViewAsType(source, R.id.collection_name_text2, "field 'collectionNameText2'", TextView.class);
    target.verifyIcon2 = Utils.findRequiredViewAsType(source, R.id.verify_icon2, "field 'verifyIcon2'", ImageView.class);
    target.chainIcon2 = Utils.findRequiredViewAsType(source, R.id.chain_icon2, "field 'chainIcon2'", ImageView.class);
    target.collectionLayout2 = Utils.findRequiredView(source, R.id.collection_layout2, "field 'collectionLayout2'");
    target.ownerProfileImage4 = Utils.findRequiredViewAsType(source, R.id.owner_profile_image4, "field 'ownerProfileImage4'", ImageView.class);
    target.ownerProfileImage5 = Utils.findRequiredViewAsType(source, R.id.owner_profile_image5, "field 'ownerProfileImage5'", ImageView.class);
    target.ownerProfileImage6 = Utils.findRequiredViewAsType(source, R.id.owner_profile_image6, "field 'ownerProfileImage6'", ImageView.class);
    target.ownerNameText2 = Utils.findRequiredViewAsType(source, R.id.owner_name_text2, "field 'ownerNameText2'", TextView.class);
    target.ownerLayout2 = Utils.findRequiredView(source, R.id.owner_layout2, "field 'ownerLayout2'");
    target.priceTypeText2 = Utils.findRequiredViewAsType(source, R.id.price_type_text2, "field 'priceTypeText2'", TextView.class);
    target.lastPriceIcon2 = Utils.findRequiredViewAsType(source, R.id.last_price_icon2, "field 'lastPriceIcon2'", MyImageView.class);
    target.lastPriceText2 = Utils.findRequiredViewAsType(source, R.id.last_price_text2, "field 'lastPriceText2'", TextView.class);
    target.priceIcon2 = Utils.findRequiredViewAsType(source, R.id.price_icon2, "field 'priceIcon2'", MyImageView.class);
    target.priceText2 = Utils.findRequiredViewAsType(source, R.id.price_text2, "field 'priceText2'", TextView.class);
    target.groupLayout2 = Utils.findRequiredView(source, R.id.group_layout2, "field 'groupLayout2'");
    // Only the second cell has a shadow view bound.
    target.shadowView2 = Utils.findRequiredViewAsType(source, R.id.shadow_view2, "field 'shadowView2'", MyShadowView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference lets the holder object outlive its views without keeping them alive,
    // and any field read after this point is null.
    target.countDownLayout1 = null;
    target.imageView1 = null;
    target.assetNameText1 = null;
    target.collectionNameText1 = null;
    target.verifyIcon1 = null;
    target.chainIcon1 = null;
    target.collectionLayout1 = null;
    target.ownerProfileImage3 = null;
    target.ownerProfileImage2 = null;
    target.ownerProfileImage1 = null;
    target.ownerNameText1 = null;
    target.ownerLayout1 = null;
    target.priceTypeText1 = null;
    target.lastPriceIcon1 = null;
    target.lastPriceText1 = null;
    target.priceIcon1 = null;
    target.priceText1 = null;
    target.groupLayout1 = null;
    target.countDownLayout2 = null;
    target.imageView2 = null;
    target.assetNameText2 = null;
    target.collectionNameText2 = null;
    target.verifyIcon2 = null;
    target.chainIcon2 = null;
    target.collectionLayout2 = null;
    target.ownerProfileImage4 = null;
    target.ownerProfileImage5 = null;
    target.ownerProfileImage6 = null;
    target.ownerNameText2 = null;
    target.ownerLayout2 = null;
    target.priceTypeText2 = null;
    target.lastPriceIcon2 = null;
    target.lastPriceText2 = null;
    target.priceIcon2 = null;
    target.priceText2 = null;
    target.groupLayout2 = null;
    target.shadowView2 = null;
  }
}
