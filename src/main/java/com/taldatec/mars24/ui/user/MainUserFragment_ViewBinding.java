/*
 * Binds the user tab's views into MainUserFragment's fields, and clears them again in unbind. It
 * binds views only; click handling is attached by the fragment itself in bindClickListeners, so
 * unbind has no listeners to remove. initData's setup methods use these fields directly, so they
 * depend on this constructor having filled them first.
 */
package com.taldatec.mars24.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldatec.mars24.R;

public class MainUserFragment_ViewBinding implements Unbinder {
  public MainUserFragment target;

  @UiThread
  public MainUserFragment_ViewBinding(MainUserFragment target, View source) {
    // Every lookup is required. A missing id, or a view of the wrong class for the typed lookups,
    // makes Utils throw and name the field from the description string.
    this.target = target;

    // Plain View fields use findRequiredView; ImageView and TextView fields use the typed variant,
    // which also casts the view.
    target.statusView = Utils.findRequiredView(source, R.id.status_view, "field 'statusView'");
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", ImageView.class);
    target.userNameText = Utils.findRequiredViewAsType(source, R.id.user_name_text, "field 'userNameText'", TextView.class);
    target.btnLayout = Utils.findRequiredView(source, R.id.btn_layout, "field 'btnLayout'");
    target.historyIcon = Utils.findRequiredViewAsType(source, R.id.history_icon, "field 'historyIcon'", ImageView.class);
    target.settingIcon = Utils.findRequiredViewAsType(source, R.id.setting_icon, "field 'settingIcon'", ImageView.class);
    target.logoutIcon = Utils.findRequiredViewAsType(source, R.id.logout_icon, "field 'logoutIcon'", ImageView.class);
    target.tipsText = Utils.findRequiredViewAsType(source, R.id.tips_text, "field 'tipsText'", TextView.class);
    target.metamaskLayout = Utils.findRequiredView(source, R.id.metamask_layout, "field 'metamaskLayout'");
    target.walletConnectLayout = Utils.findRequiredView(source, R.id.wallet_connect_layout, "field 'walletConnectLayout'");
    target.ethAddressLayout = Utils.findRequiredView(source, R.id.eth_address_layout, "field 'ethAddressLayout'");
    target.twitterIcon = Utils.findRequiredViewAsType(source, R.id.twitter_icon, "field 'twitterIcon'", ImageView.class);
    target.telegramIcon = Utils.findRequiredViewAsType(source, R.id.telegram_icon, "field 'telegramIcon'", ImageView.class);
    target.weiboIcon = Utils.findRequiredViewAsType(source, R.id.weibo_icon, "field 'weiboIcon'", ImageView.class);
    target.facebookIcon = Utils.findRequiredViewAsType(source, R.id.facebook_icon, "field 'facebookIcon'", ImageView.class);
    target.youtubeIcon = Utils.findRequiredViewAsType(source, R.id.youtube_icon, "field 'youtubeIcon'", ImageView.class);
    target.loginSettingIcon = Utils.findRequiredViewAsType(source, R.id.login_setting_icon, "field 'loginSettingIcon'", ImageView.class);
    target.loginLayout = Utils.findRequiredView(source, R.id.login_layout, "field 'loginLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    MainUserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, all eighteen bound fields are null. The listeners the fragment set itself stay
    // attached to the views, because this binding never registered them.
    target.statusView = null;
    target.profileImage = null;
    target.userNameText = null;
    target.btnLayout = null;
    target.historyIcon = null;
    target.settingIcon = null;
    target.logoutIcon = null;
    target.tipsText = null;
    target.metamaskLayout = null;
    target.walletConnectLayout = null;
    target.ethAddressLayout = null;
    target.twitterIcon = null;
    target.telegramIcon = null;
    target.weiboIcon = null;
    target.facebookIcon = null;
    target.youtubeIcon = null;
    target.loginSettingIcon = null;
    target.loginLayout = null;
  }
}
