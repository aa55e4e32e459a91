/*
 * Assigns the recycler and "more" label views of a HotCollectionHolder from its row view, using
 * the same ids as the exclusive-collection binding, and resets them to null on unbind.
 */
package com.taldatec.mars24.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldatec.mars24.R;

public class MainHomeAdapter$HotCollectionHolder_ViewBinding implements Unbinder {
  public MainHomeAdapter.HotCollectionHolder target;

  @UiThread
  public MainHomeAdapter$HotCollectionHolder_ViewBinding(MainHomeAdapter.HotCollectionHolder target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.moreText = Utils.findRequiredViewAsType(source, R.id.more_text, "field 'moreText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainHomeAdapter.HotCollectionHolder target = this.target;
    // Unbinding twice throws here, because target is cleared before the fields and this guard
    // trips on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.moreText = null;
  }
}
