/*
 * Connects MainMarketFragment's bound view fields to views found by id under source, and routes
 * clicks on the filter icon and the search bar to onParamsClick and onSearchClick through
 * debouncing listeners. Each lookup is required, so a missing id fails the constructor with the
 * quoted field name in the message. unbind clears every field and both listeners, and a second
 * call throws IllegalStateException.
 */
package com.taldatec.mars24.ui.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldatec.mars24.R;
import com.taldatec.mars24.view.MyRecyclerView;
import com.taldatec.mars24.view.refresh.MySmartRefreshLayout;

public class MainMarketFragment_ViewBinding implements Unbinder {
  public MainMarketFragment target;

  /**
   * Kept so unbind can detach the click listener after the fragment's own field has been nulled.
   */
  public View paramIconView;

  public View searchBarView;

  @UiThread
  public MainMarketFragment_ViewBinding(final MainMarketFragment target, View source) {
    this.target = target;

    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.failedView = Utils.findRequiredView(source, R.id.failed_view, "field 'failedView'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", MySmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", MyRecyclerView.class);
    View view;
    // Looked up once and then cast, so the same view serves as both the paramIcon field and the
    // click source.
    view = Utils.findRequiredView(source, R.id.param_icon, "field 'paramIcon' and method 'onParamsClick'");
    target.paramIcon = Utils.castView(view, R.id.param_icon, "field 'paramIcon'", ImageView.class);
    paramIconView = view;
    // DebouncingOnClickListener ignores repeat clicks in quick succession, on top of the
    // ClickFilter check inside the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onParamsClick(clicked);
      }
    });
    target.paramCountText = Utils.findRequiredViewAsType(source, R.id.param_count_text, "field 'paramCountText'", TextView.class);
    target.expandLayout = Utils.findRequiredView(source, R.id.expand_layout, "field 'expandLayout'");
    // search_bar has no field in the fragment; it is looked up only to attach its click handler.
    view = Utils.findRequiredView(source, R.id.search_bar, "method 'onSearchClick'");
    searchBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSearchClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainMarketFragment target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.failedView = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.paramIcon = null;
    target.paramCountText = null;
    target.expandLayout = null;

    paramIconView.setOnClickListener(null);
    paramIconView = null;
    searchBarView.setOnClickListener(null);
    searchBarView = null;
  }
}
