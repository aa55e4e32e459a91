/*
 * Binds the search fragment's recycler view and empty-state layout from its root view, and clears
 * both references on unbind.
 */
package com.taldatec.mars24.ui.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldatec.mars24.R;
import com.taldatec.mars24.view.MyRecyclerView;

public class SearchCollectionFragment_ViewBinding implements Unbinder {
  public SearchCollectionFragment target;

  @UiThread
  public SearchCollectionFragment_ViewBinding(SearchCollectionFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", MyRecyclerView.class);
    // This fails at once if empty_view is missing or is not a LinearLayout. The fragment casts
    // that view's last child's layout params to LinearLayout.LayoutParams.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCollectionFragment target = this.target;
    // Each binding may be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyView = null;
  }
}
