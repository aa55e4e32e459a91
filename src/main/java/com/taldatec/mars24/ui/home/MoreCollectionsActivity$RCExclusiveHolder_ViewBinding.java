/*
 * Binds the two cell containers of an exclusive-collections row, item1_layout and item2_layout,
 * into a MoreCollectionsActivity.RCExclusiveHolder, and nulls them on unbind. A repeated unbind
 * throws IllegalStateException.
 */
package com.taldatec.mars24.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldatec.mars24.R;

public class MoreCollectionsActivity$RCExclusiveHolder_ViewBinding implements Unbinder {
  public MoreCollectionsActivity.RCExclusiveHolder holder;

  @UiThread
  public MoreCollectionsActivity$RCExclusiveHolder_ViewBinding(
      MoreCollectionsActivity.RCExclusiveHolder holder, View source) {
    this.holder = holder;

    // Both cells are kept as plain Views; ExclusiveCollectionItem looks up the views inside each
    // one.
    holder.itemView1 = Utils.findRequiredView(source, R.id.item1_layout, "field 'itemView1'");
    holder.itemView2 = Utils.findRequiredView(source, R.id.item2_layout, "field 'itemView2'");
  }

  @CallSuper
  @Override
  public void unbind() {
    MoreCollectionsActivity.RCExclusiveHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.itemView1 = null;
    holder.itemView2 = null;
  }
}
