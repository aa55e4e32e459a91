/*
 * Binds the recycler and empty views of a CollectionTradeFragment and clears them again. Both ids
 * are required and each found view is cast to its stated class, so a missing or mistyped view
 * throws at construction.
 */
package com.taldatec.mars24.ui.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldatec.mars24.R;
import com.taldatec.mars24.view.MyRecyclerView;

public class CollectionTradeFragment_ViewBinding implements Unbinder {
  public CollectionTradeFragment fragment;

  @UiThread
  public CollectionTradeFragment_ViewBinding(CollectionTradeFragment fragment, View source) {
    this.fragment = fragment;

    fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", MyRecyclerView.class);
    fragment.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionTradeFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this field first makes a second unbind throw instead of nulling again.
    this.fragment = null;

    fragment.recyclerView = null;
    fragment.emptyView = null;
  }
}
