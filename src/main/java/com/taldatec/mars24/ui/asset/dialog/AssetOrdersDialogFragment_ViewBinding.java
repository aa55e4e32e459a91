/*
 * When constructed, copies three views of the dialog's layout into the fragment's fields, and
 * clears those fields again on unbind.
 */
package com.taldatec.mars24.ui.asset.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldatec.mars24.R;
import com.taldatec.mars24.view.MyRecyclerView;

/**
 * Binds the orders dialog's views. Each id must exist in the layout, or binding throws.
 */
public class AssetOrdersDialogFragment_ViewBinding implements Unbinder {
  public AssetOrdersDialogFragment target;

  @UiThread
  public AssetOrdersDialogFragment_ViewBinding(AssetOrdersDialogFragment target, View source) {
    this.target = target;

    target.closeBtn = Utils.findRequiredView(source, R.id.close_btn, "field 'closeBtn'");
    // The class argument checks the view's type, and the string names the field in the error.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", MyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetOrdersDialogFragment target = this.target;
    // Only the first unbind does anything, because a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views of a layout that is gone.
    target.closeBtn = null;
    target.titleText = null;
    target.recyclerView = null;
  }
}
