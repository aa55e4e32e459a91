/*
 * Connects the chain dialog's view fields to the views of an inflated layout and clears them
 * again. The constructor looks up each id in source and writes the view into the matching field of
 * target, so every field is usable once it returns. unbind drops the target reference and nulls
 * every field, and it may run only once per binding.
 */
package com.taldatec.mars24.ui.rank.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldatec.mars24.R;

public class RankChainDialogFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  public RankChainDialogFragment target;

  @UiThread
  public RankChainDialogFragment_ViewBinding(RankChainDialogFragment target, View source) {
    this.target = target;

    // findRequiredView throws if source has no view with this id, and the quoted description names
    // the field in that error. The AsType variants also cast the found view to TextView.
    target.closeBtn = Utils.findRequiredView(source, R.id.close_btn, "field 'closeBtn'");
    target.allChainText = Utils.findRequiredViewAsType(source, R.id.all_chain_text, "field 'allChainText'", TextView.class);
    target.allChainCheckIcon = Utils.findRequiredView(source, R.id.all_chain_check_icon, "field 'allChainCheckIcon'");
    target.itemAllChain = Utils.findRequiredView(source, R.id.item_all_chain, "field 'itemAllChain'");
    target.ethText = Utils.findRequiredViewAsType(source, R.id.eth_text, "field 'ethText'", TextView.class);
    target.ethCheckIcon = Utils.findRequiredView(source, R.id.eth_check_icon, "field 'ethCheckIcon'");
    target.itemEth = Utils.findRequiredView(source, R.id.item_eth, "field 'itemEth'");
    target.polygonText = Utils.findRequiredViewAsType(source, R.id.polygon_text, "field 'polygonText'", TextView.class);
    target.polygonCheckIcon = Utils.findRequiredView(source, R.id.polygon_check_icon, "field 'polygonCheckIcon'");
    target.itemPolygon = Utils.findRequiredView(source, R.id.item_polygon, "field 'itemPolygon'");
    target.bscText = Utils.findRequiredViewAsType(source, R.id.bsc_text, "field 'bscText'", TextView.class);
    target.bscCheckIcon = Utils.findRequiredView(source, R.id.bsc_check_icon, "field 'bscCheckIcon'");
    target.itemBsc = Utils.findRequiredView(source, R.id.item_bsc, "field 'itemBsc'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RankChainDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding the old views. initViews must not run
    // again until a new binding fills them.
    target.closeBtn = null;
    target.allChainText = null;
    target.allChainCheckIcon = null;
    target.itemAllChain = null;
    target.ethText = null;
    target.ethCheckIcon = null;
    target.itemEth = null;
    target.polygonText = null;
    target.polygonCheckIcon = null;
    target.itemPolygon = null;
    target.bscText = null;
    target.bscCheckIcon = null;
    target.itemBsc = null;
  }
}
