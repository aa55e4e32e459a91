/*
 * Connects MainRankFragment to its inflated layout. The constructor looks up each required view by
 * id, writes it into the fragment's public fields and wires the share button to onShareClick.
 * unbind reverses all of this and may be called only once.
 */
package com.taldatec.mars24.ui.rank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldatec.mars24.R;
import com.taldatec.mars24.view.MyViewPager;
import com.taldatec.mars24.view.PagerSlidingTabStrip;

public class MainRankFragment_ViewBinding implements Unbinder {
  public MainRankFragment fragment;

  public View shareButton;

  @UiThread
  public MainRankFragment_ViewBinding(final MainRankFragment fragment, View source) {
    this.fragment = fragment;

    fragment.contentLayout = Utils.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    fragment.loadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    fragment.failedView = Utils.findRequiredView(source, R.id.failed_view, "field 'failedView'");
    fragment.pagerSlidingTabStrip = Utils.findRequiredViewAsType(source, R.id.pager_sliding_tab_strip, "field 'pagerSlidingTabStrip'", PagerSlidingTabStrip.class);
    fragment.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", MyViewPager.class);
    shareButton = Utils.findRequiredView(source, R.id.share_btn, "method 'onShareClick'");

    // Butterknife's DebouncingOnClickListener suppresses rapid repeated clicks before they reach
    // onShareClick.
    shareButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View source) {
        fragment.onShareClick(source);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainRankFragment fragment = this.fragment;
    // The fragment is cleared just below, so a second unbind throws.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.contentLayout = null;
    fragment.loadingView = null;
    fragment.failedView = null;
    fragment.pagerSlidingTabStrip = null;
    fragment.viewPager = null;

    shareButton.setOnClickListener(null);
    shareButton = null;
  }
}
