/*
 * Binds the seven view fields of AboutActivity from the inflated layout and clears them on unbind,
 * implementing ButterKnife's Unbinder. The constructor must run before AboutActivity.initViews
 * uses the fields. A binding can be unbound only once.
 */
package com.taldatec.mars24.ui.user.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldatec.mars24.R;

/**
 * 用于将AboutActivity与ButterKnife框架自动关联的辅助类
 *
 */
public class AboutActivity_ViewBinding implements Unbinder {

    /**
     * Held so that unbind can null the fields of the same activity. It is set to null by the first
     * unbind.
     */
    public AboutActivity target;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the layout or the view is not of the
        // requested type, so binding fails up front instead of at first use.
        target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
        target.versionText = Utils.findRequiredViewAsType(source, R.id.version_text, "field 'versionText'", TextView.class);
        target.twitterIcon = Utils.findRequiredViewAsType(source, R.id.twitter_icon, "field 'twitterIcon'", ImageView.class);
        target.telegramIcon = Utils.findRequiredViewAsType(source, R.id.telegram_icon, "field 'telegramIcon'", ImageView.class);
        target.weiboIcon = Utils.findRequiredViewAsType(source, R.id.weibo_icon, "field 'weiboIcon'", ImageView.class);
        target.facebookIcon = Utils.findRequiredViewAsType(source, R.id.facebook_icon, "field 'facebookIcon'", ImageView.class);
        target.youtubeIcon = Utils.findRequiredViewAsType(source, R.id.youtube_icon, "field 'youtubeIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutActivity target = this.target;
        // The check before clearing makes a second unbind fail with IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the activity's references to its views. Code that touches them
        // after this will see null.
        target.backImage = null;
        target.versionText = null;
        target.twitterIcon = null;
        target.telegramIcon = null;
        target.weiboIcon = null;
        target.facebookIcon = null;
        target.youtubeIcon = null;
    }
}
