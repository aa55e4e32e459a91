/*
 * Binds the recycler view of a CollectionAssetsFragment from its layout and clears it again. The
 * constructor throws if the id is missing or the view is not a MyRecyclerView, and unbind throws
 * when called a second time.
 */
package com.taldatec.mars24.ui.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldatec.mars24.R;
import com.taldatec.mars24.view.MyRecyclerView;

public class CollectionAssetsFragment_ViewBinding implements Unbinder {
  public CollectionAssetsFragment fragment;

  @UiThread
  public CollectionAssetsFragment_ViewBinding(CollectionAssetsFragment fragment, View source) {
    this.fragment = fragment;

    fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", MyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionAssetsFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field, so a repeat call hits the check above.
    this.fragment = null;

    fragment.recyclerView = null;
  }
}
