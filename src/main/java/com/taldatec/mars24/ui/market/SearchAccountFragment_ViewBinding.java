/*
 * Binds SearchAccountFragment's recycler view and its empty view, both required and typed, so a
 * missing id or a view of the wrong class throws at construction; unbind nulls both fields and
 * throws if called twice.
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

public class SearchAccountFragment_ViewBinding implements Unbinder {
  public SearchAccountFragment target;

  @UiThread
  public SearchAccountFragment_ViewBinding(SearchAccountFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", MyRecyclerView.class);
    // emptyView is typed as LinearLayout because adjustEmptyLayoutWeight casts its child's layout
    // params to LinearLayout.LayoutParams.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyView = null;
  }
}
