/*
 * Binds AssetCancelListingsDialogFragment's six view fields to a layout's views and clears them
 * again on unbind. The close, cancel and hide items are looked up as plain View, because only
 * click handling and backgrounds are needed from them. The icons are checked against ImageView and
 * the OK button against TextView. A missing or mistyped id throws an exception naming the field.
 */
package com.taldatec.mars24.ui.asset.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldatec.mars24.R;

public class AssetCancelListingsDialogFragment_ViewBinding implements Unbinder {
  public AssetCancelListingsDialogFragment target;

  @UiThread
  public AssetCancelListingsDialogFragment_ViewBinding(AssetCancelListingsDialogFragment target,
      View source) {
    this.target = target;

    target.closeBtn = Utils.findRequiredView(source, R.id.close_btn, "field 'closeBtn'");
    target.cancelCheckIcon = Utils.findRequiredViewAsType(source, R.id.cancel_check_icon, "field 'cancelCheckIcon'", ImageView.class);
    target.cancelItem = Utils.findRequiredView(source, R.id.cancel_item, "field 'cancelItem'");
    target.hideCheckIcon = Utils.findRequiredViewAsType(source, R.id.hide_check_icon, "field 'hideCheckIcon'", ImageView.class);
    target.hideItem = Utils.findRequiredView(source, R.id.hide_item, "field 'hideItem'");
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.ok_btn, "field 'okBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetCancelListingsDialogFragment target = this.target;
    // Clearing target first makes any later unbind call fail at the check above, so the bindings
    // can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeBtn = null;
    target.cancelCheckIcon = null;
    target.cancelItem = null;
    target.hideCheckIcon = null;
    target.hideItem = null;
    target.okBtn = null;
  }
}
