/*
 * Copies references to the collection screen's views into the fields of a CollectionActivity and
 * later clears them again. The constructor looks up each view in the given source view by resource
 * id and assigns it to the matching target field. unbind releases the target and nulls the same
 * fields, so the activity stops holding views once its layout is gone. Construction comes first.
 * unbind may run only once per instance, because a second call finds the target already cleared
 * and throws.
 */
package com.taldatec.mars24.ui.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldatec.mars24.R;
import com.taldatec.mars24.view.MyImageView;
import com.taldatec.mars24.view.PagerSlidingTabStrip;

/**
 * Implements Unbinder so the owner can keep one handle and call unbind when the views should be
 * released.
 */
public class CollectionActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were filled. It is non-null from construction until unbind,
   * and unbind uses null as its already-cleared marker.
   */
  public CollectionActivity target;

  @UiThread
  public CollectionActivity_ViewBinding(CollectionActivity target, View source) {
    this.target = target;

    // Lookups without a class argument return a plain View with no cast.
    target.paramLayout = Utils.findRequiredView(source, R.id.param_layout, "field 'paramLayout'");
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    // The AsType lookups also cast the found view to the given class, so an id that points to a
    // view of another type fails at bind time instead of at first use.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", ImageView.class);
    target.titleBar = Utils.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleLine = Utils.findRequiredView(source, R.id.title_line, "field 'titleLine'");
    target.bannerImageLayout = Utils.findRequiredView(source, R.id.banner_image_layout, "field 'bannerImageLayout'");
    target.bannerImageView = Utils.findRequiredViewAsType(source, R.id.banner_image_view, "field 'bannerImageView'", MyImageView.class);
    target.logoImage = Utils.findRequiredViewAsType(source, R.id.logo_image, "field 'logoImage'", ImageView.class);
    target.headerLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'headerLayout'");
    target.nameLayout = Utils.findRequiredView(source, R.id.name_layout, "field 'nameLayout'");
    target.nameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", TextView.class);
    target.verifiedIcon = Utils.findRequiredView(source, R.id.verified_icon, "field 'verifiedIcon'");
    target.descriptionText = Utils.findRequiredViewAsType(source, R.id.description_text, "field 'descriptionText'", TextView.class);
    target.assetsCountText = Utils.findRequiredViewAsType(source, R.id.assets_count_text, "field 'assetsCountText'", TextView.class);
    target.ownersCountText = Utils.findRequiredViewAsType(source, R.id.owners_count_text, "field 'ownersCountText'", TextView.class);
    target.floorPriceText = Utils.findRequiredViewAsType(source, R.id.floor_price_text, "field 'floorPriceText'", TextView.class);
    target.floorPriceIcon = Utils.findRequiredViewAsType(source, R.id.floor_price_icon, "field 'floorPriceIcon'", MyImageView.class);
    target.totalTurnoverText = Utils.findRequiredViewAsType(source, R.id.total_turnover_text, "field 'totalTurnoverText'", TextView.class);
    target.totalTurnoverIcon = Utils.findRequiredViewAsType(source, R.id.total_turnover_icon, "field 'totalTurnoverIcon'", MyImageView.class);
    target.slidingTabStrip = Utils.findRequiredViewAsType(source, R.id.pager_sliding_tab_strip, "field 'slidingTabStrip'", PagerSlidingTabStrip.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.failedView = Utils.findRequiredViewAsType(source, R.id.failed_view, "field 'failedView'", LinearLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LinearLayout.class);
    target.socialLayout = Utils.findRequiredView(source, R.id.social_layout, "field 'socialLayout'");
    target.homeIcon = Utils.findRequiredViewAsType(source, R.id.home_icon, "field 'homeIcon'", ImageView.class);
    target.twitterIcon = Utils.findRequiredViewAsType(source, R.id.twitter_icon, "field 'twitterIcon'", ImageView.class);
    target.weiboIcon = Utils.findRequiredViewAsType(source, R.id.weibo_icon, "field 'weiboIcon'", ImageView.class);
    target.instagramIcon = Utils.findRequiredViewAsType(source, R.id.instagram_icon, "field 'instagramIcon'", ImageView.class);
    target.discordIcon = Utils.findRequiredViewAsType(source, R.id.discord_icon, "field 'discordIcon'", ImageView.class);
    target.telegramIcon = Utils.findRequiredViewAsType(source, R.id.telegram_icon, "field 'telegramIcon'", ImageView.class);
    target.mediumIcon = Utils.findRequiredViewAsType(source, R.id.medium_icon, "field 'mediumIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local before clearing the field, so the nulling below still has the
    // activity to work on.
    CollectionActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field set in the constructor, in the same order, so the activity keeps no
    // reference to the old view tree. A field added to the constructor needs a matching line here.
    target.paramLayout = null;
    target.statusBarView = null;
    target.backBtn = null;
    target.shareBtn = null;
    target.titleBar = null;
    target.titleText = null;
    target.titleLine = null;
    target.bannerImageLayout = null;
    target.bannerImageView = null;
    target.logoImage = null;
    target.headerLayout = null;
    target.nameLayout = null;
    target.nameText = null;
    target.verifiedIcon = null;
    target.descriptionText = null;
    target.assetsCountText = null;
    target.ownersCountText = null;
    target.floorPriceText = null;
    target.floorPriceIcon = null;
    target.totalTurnoverText = null;
    target.totalTurnoverIcon = null;
    target.slidingTabStrip = null;
    target.appBarLayout = null;
    target.viewPager = null;
    target.failedView = null;
    target.loadingView = null;
    target.socialLayout = null;
    target.homeIcon = null;
    target.twitterIcon = null;
    target.weiboIcon = null;
    target.instagramIcon = null;
    target.discordIcon = null;
    target.telegramIcon = null;
    target.mediumIcon = null;
  }
}
