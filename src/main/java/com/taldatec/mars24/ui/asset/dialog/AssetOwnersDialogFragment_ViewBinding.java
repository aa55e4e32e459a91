/*
 * Sets the dialog's close button and list fields from the inflated layout, and clears both on
 * unbind.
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
 * Binds the owners dialog's views. Each id must exist in the layout, or binding throws.
 */
public class AssetOwnersDialogFragment_ViewBinding implements Unbinder {
  public AssetOwnersDialogFragment target;

  @UiThread
  public AssetOwnersDialogFragment_ViewBinding(AssetOwnersDialogFragment target, View source) {
    this.target = target;

    target.closeBtn = Utils.findRequiredView(source, R.id.close_btn, "field 'closeBtn'");
    // The cast is checked against MyRecyclerView, and the string names the field in the error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", MyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetOwnersDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind hits the check above and throws.
    this.target = null;

    target.closeBtn = null;
    target.recyclerView = null;
  }
}
