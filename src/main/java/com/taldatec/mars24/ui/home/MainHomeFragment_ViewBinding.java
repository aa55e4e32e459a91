/*
 * Ties a MainHomeFragment's refreshLayout, recyclerView and failedView fields to views found in
 * source, then releases them. The constructor fills the three fields, and unbind nulls them again.
 */
package com.taldatec.mars24.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldatec.mars24.R;
import com.taldatec.mars24.view.MyRecyclerView;

import com.taldatec.mars24.view.refresh.MySmartRefreshLayout;

public class MainHomeFragment_ViewBinding implements Unbinder {
  public MainHomeFragment fragment;

  @UiThread
  public MainHomeFragment_ViewBinding(MainHomeFragment fragment, View source) {
    this.fragment = fragment;

    // Each lookup throws IllegalStateException, quoting the field description, when source lacks
    // the id or the view has another class. A layout change therefore fails at bind time.
    fragment.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", MySmartRefreshLayout.class);
    fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", MyRecyclerView.class);
    fragment.failedView = Utils.findRequiredViewAsType(source, R.id.failed_view, "field 'failedView'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MainHomeFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.refreshLayout = null;
    fragment.recyclerView = null;
    fragment.failedView = null;
  }
}
