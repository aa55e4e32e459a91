/*
 * Fills a RankAdapter.RankHolder with the eleven views of one ranking row, looked up by id from
 * the row's root view, and clears them again on unbind. The holder's fields are public so they can
 * be written directly here.
 */
package com.taldatec.mars24.ui.rank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldatec.mars24.R;
import com.taldatec.mars24.view.MyImageView;

public class RankAdapter$RankHolder_ViewBinding implements Unbinder {
  public RankAdapter.RankHolder target;

  @UiThread
  public RankAdapter$RankHolder_ViewBinding(RankAdapter.RankHolder target, View source) {
    this.target = target;

    target.logoImage = Utils.findRequiredViewAsType(source, R.id.logo_image, "field 'logoImage'", ImageView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", TextView.class);
    target.verifyIcon = Utils.findRequiredViewAsType(source, R.id.verify_icon, "field 'verifyIcon'", ImageView.class);
    // rankNumText is looked up as AppCompatTextView to match the declared field type in
    // RankHolder.
    target.rankNumText = Utils.findRequiredViewAsType(source, R.id.rank_num_text, "field 'rankNumText'", AppCompatTextView.class);
    target.assetsCountText = Utils.findRequiredViewAsType(source, R.id.assets_count_text, "field 'assetsCountText'", TextView.class);
    target.ownersCountText = Utils.findRequiredViewAsType(source, R.id.owners_count_text, "field 'ownersCountText'", TextView.class);
    target.floorPriceText = Utils.findRequiredViewAsType(source, R.id.floor_price_text, "field 'floorPriceText'", TextView.class);
    // floorPriceIcon and turnoverIcon are MyImageView, the type RankAdapter calls setImageURI on.
    target.floorPriceIcon = Utils.findRequiredViewAsType(source, R.id.floor_price_icon, "field 'floorPriceIcon'", MyImageView.class);
    target.turnoverText = Utils.findRequiredViewAsType(source, R.id.turnover_text, "field 'turnoverText'", TextView.class);
    target.turnoverIcon = Utils.findRequiredViewAsType(source, R.id.turnover_icon, "field 'turnoverIcon'", MyImageView.class);
    target.changeRateText = Utils.findRequiredViewAsType(source, R.id.change_rate_text, "field 'changeRateText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankAdapter.RankHolder target = this.target;
    // target is cleared first so a repeated unbind throws. The views are then nulled so the holder
    // no longer references them after unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logoImage = null;
    target.nameText = null;
    target.verifyIcon = null;
    target.rankNumText = null;
    target.assetsCountText = null;
    target.ownersCountText = null;
    target.floorPriceText = null;
    target.floorPriceIcon = null;
    target.turnoverText = null;
    target.turnoverIcon = null;
    target.changeRateText = null;
  }
}
