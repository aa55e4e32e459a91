/*
 * Fills the dialog's close button, empty view and list fields from the inflated layout, and sets
 * them back to null on unbind.
 */
package com.taldatec.mars24.ui.asset.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldatec.mars24.R;
import com.taldatec.mars24.view.MyRecyclerView;

/**
 * Binds the trade history dialog's views. Each id must exist in the layout, or binding throws.
 */
public class AssetTradeHistoryDialogFragment_ViewBinding implements Unbinder {
  public AssetTradeHistoryDialogFragment target;

  @UiThread
  public AssetTradeHistoryDialogFragment_ViewBinding(AssetTradeHistoryDialogFragment target, View source) {
    this.target = target;

    target.closeBtn = Utils.findRequiredView(source, R.id.close_btn, "field 'closeBtn'");
    // findRequiredView returns a plain View, so the empty view needs no type check.
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", MyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetTradeHistoryDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target cleared, a repeat call throws instead of touching the fragment a second time.
    this.target = null;

    // Each field set in the constructor is cleared here.
    target.closeBtn = null;
    target.emptyView = null;
    target.recyclerView = null;
  }
}
