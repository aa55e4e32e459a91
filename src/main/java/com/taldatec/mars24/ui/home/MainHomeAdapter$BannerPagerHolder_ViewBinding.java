/*
 * Fills a BannerPagerHolder's banner field from its row view when constructed, and nulls it again
 * on unbind so the holder no longer points at the MyBanner.
 */
package com.taldatec.mars24.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldatec.mars24.R;
import com.taldatec.mars24.view.MyBanner;

public class MainHomeAdapter$BannerPagerHolder_ViewBinding implements Unbinder {
  public MainHomeAdapter.BannerPagerHolder target;

  @UiThread
  public MainHomeAdapter$BannerPagerHolder_ViewBinding(MainHomeAdapter.BannerPagerHolder target,
      View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MyBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainHomeAdapter.BannerPagerHolder target = this.target;
    // A second unbind finds target already null and throws, so the field reset below runs at most
    // once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
