/*
 * Looks up each child view of a trade item's root view by resource id and stores it in the
 * matching field of a TradeHolder, then clears those fields again in unbind. The constructor must
 * run on the UI thread with the inflated item view as source. Unbind can succeed only once per
 * binding, because the first call drops the target reference.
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
import com.taldatec.mars24.view.MyImageView;

public class TradeHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind runs; it is null afterwards, which is how a second unbind is
   * detected.
   */
  public TradeHolder target;

  @UiThread
  public TradeHolder_ViewBinding(TradeHolder target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the quoted field when the id is
    // absent from source, so a layout lacking one of these ids fails here rather than later with a
    // NullPointerException. The AsType variants also throw when the found view has the wrong
    // class, for example a plain ImageView under asset_image where MyImageView is required.
    target.contentLayout = Utils.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    target.assetImage = Utils.findRequiredViewAsType(source, R.id.asset_image, "field 'assetImage'", MyImageView.class);
    target.quantityText = Utils.findRequiredViewAsType(source, R.id.quantity_text, "field 'quantityText'", TextView.class);
    target.assetNameText = Utils.findRequiredViewAsType(source, R.id.asset_name_text, "field 'assetNameText'", TextView.class);
    target.unitIcon = Utils.findRequiredViewAsType(source, R.id.unit_icon, "field 'unitIcon'", MyImageView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'priceText'", TextView.class);
    target.fromUserLayout = Utils.findRequiredView(source, R.id.from_user_layout, "field 'fromUserLayout'");
    target.priceUsdText = Utils.findRequiredViewAsType(source, R.id.price_usd_text, "field 'priceUsdText'", TextView.class);
    target.fromProfileIcon = Utils.findRequiredViewAsType(source, R.id.from_profile_icon, "field 'fromProfileIcon'", ImageView.class);
    target.fromUserText = Utils.findRequiredViewAsType(source, R.id.from_user_text, "field 'fromUserText'", TextView.class);
    target.toUserLayout = Utils.findRequiredView(source, R.id.to_user_layout, "field 'toUserLayout'");
    target.toProfileIcon = Utils.findRequiredViewAsType(source, R.id.to_profile_icon, "field 'toProfileIcon'", ImageView.class);
    target.toUserText = Utils.findRequiredViewAsType(source, R.id.to_user_text, "field 'toUserText'", TextView.class);
    target.eventIcon = Utils.findRequiredViewAsType(source, R.id.event_icon, "field 'eventIcon'", ImageView.class);
    target.eventText = Utils.findRequiredViewAsType(source, R.id.event_text, "field 'eventText'", TextView.class);
    target.dateText = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'dateText'", TextView.class);
    target.moreIcon = Utils.findRequiredView(source, R.id.more_icon, "field 'moreIcon'");
    target.dateLayout = Utils.findRequiredView(source, R.id.date_layout, "field 'dateLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeHolder target = this.target;
    // The check comes before anything is cleared, so a repeated call throws without touching the
    // holder's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the holder from referencing the item views; code that reads
    // these fields after unbind sees null.
    target.contentLayout = null;
    target.assetImage = null;
    target.quantityText = null;
    target.assetNameText = null;
    target.unitIcon = null;
    target.priceText = null;
    target.fromUserLayout = null;
    target.priceUsdText = null;
    target.fromProfileIcon = null;
    target.fromUserText = null;
    target.toUserLayout = null;
    target.toProfileIcon = null;
    target.toUserText = null;
    target.eventIcon = null;
    target.eventText = null;
    target.dateText = null;
    target.moreIcon = null;
    target.dateLayout = null;
  }
}
