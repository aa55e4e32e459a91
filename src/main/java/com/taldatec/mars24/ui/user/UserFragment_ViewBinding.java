/*
 * ButterKnife-style binder that looks up the twelve views of the profile screen by id, assigns
 * them to the fragment's fields and nulls them all on unbind.
 */
package com.taldatec.mars24.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldatec.mars24.R;
import com.taldatec.mars24.view.MyViewPager;
import com.taldatec.mars24.view.PagerSlidingTabStrip;

public class UserFragment_ViewBinding implements Unbinder {
  public UserFragment target;

  @UiThread
  public UserFragment_ViewBinding(UserFragment target, View source) {
    this.target = target;

    // findRequiredView is used for fields declared as plain View, and findRequiredViewAsType for
    // fields whose concrete type is checked. Both look the view up by its id.
    target.headerLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'headerLayout'");
    target.bgBannerImage = Utils.findRequiredView(source, R.id.bg_banner_image, "field 'bgBannerImage'");
    target.contentLayout = Utils.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", ImageView.class);
    target.userNameText = Utils.findRequiredViewAsType(source, R.id.user_name_text, "field 'userNameText'", TextView.class);
    target.addressText = Utils.findRequiredViewAsType(source, R.id.address_text, "field 'addressText'", TextView.class);
    target.copyIcon = Utils.findRequiredView(source, R.id.copy_icon, "field 'copyIcon'");
    target.slidingTabStrip = Utils.findRequiredViewAsType(source, R.id.pager_sliding_tab_strip, "field 'slidingTabStrip'", PagerSlidingTabStrip.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", MyViewPager.class);
    target.failedView = Utils.findRequiredViewAsType(source, R.id.failed_view, "field 'failedView'", LinearLayout.class);
    target.loadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFragment target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here, so nothing in the fragment keeps a
    // reference to the old view tree.
    target.headerLayout = null;
    target.bgBannerImage = null;
    target.contentLayout = null;
    target.profileImage = null;
    target.userNameText = null;
    target.addressText = null;
    target.copyIcon = null;
    target.slidingTabStrip = null;
    target.appBarLayout = null;
    target.viewPager = null;
    target.failedView = null;
    target.loadingView = null;
  }
}
