/*
 * Binds the two cell containers of a hot-collections row into a
 * MoreCollectionsActivity.RCHotHolder and nulls them on unbind. A repeated unbind throws
 * IllegalStateException.
 */
package com.taldatec.mars24.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldatec.mars24.R;

public class MoreCollectionsActivity$RCHotHolder_ViewBinding implements Unbinder {
  public MoreCollectionsActivity.RCHotHolder holder;

  @UiThread
  public MoreCollectionsActivity$RCHotHolder_ViewBinding(MoreCollectionsActivity.RCHotHolder holder,
      View source) {
    this.holder = holder;

    // Only the cell containers are bound here; HotCollectionItem finds each cell's image, texts
    // and icons itself.
    holder.itemView1 = Utils.findRequiredView(source, R.id.item1_layout, "field 'itemView1'");
    holder.itemView2 = Utils.findRequiredView(source, R.id.item2_layout, "field 'itemView2'");
  }

  @CallSuper
  @Override
  public void unbind() {
    MoreCollectionsActivity.RCHotHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.itemView1 = null;
    holder.itemView2 = null;
  }
}
