/*
 * Binds SettingActivity's ten view fields from the inflated layout and clears them on unbind,
 * implementing ButterKnife's Unbinder. The binding must exist before SettingActivity.initViews
 * runs, since that method uses every field. unbind is allowed only once.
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
 * 用于将SettingActivity与ButterKnife框架自动关联的辅助类
 *
 */
public class SettingActivity_ViewBinding implements Unbinder {

    /**
     * Kept so unbind can reach the same activity. It is nulled by the first unbind.
     */
    public SettingActivity target;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        // Typed lookups cast to ImageView or TextView and throw if the id is missing or the type
        // differs. The row views use findRequiredView, which only checks that the id exists.
        target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
        target.languageItem = Utils.findRequiredView(source, R.id.language_item, "field 'languageItem'");
        target.aboutUsItem = Utils.findRequiredView(source, R.id.about_us_item, "field 'aboutUsItem'");
        target.cacheSizeText = Utils.findRequiredViewAsType(source, R.id.cache_size_text, "field 'cacheSizeText'", TextView.class);
        target.clearCacheItem = Utils.findRequiredView(source, R.id.clear_cache_item, "field 'clearCacheItem'");
        target.twitterIcon = Utils.findRequiredViewAsType(source, R.id.twitter_icon, "field 'twitterIcon'", ImageView.class);
        target.telegramIcon = Utils.findRequiredViewAsType(source, R.id.telegram_icon, "field 'telegramIcon'", ImageView.class);
        target.weiboIcon = Utils.findRequiredViewAsType(source, R.id.weibo_icon, "field 'weiboIcon'", ImageView.class);
        target.facebookIcon = Utils.findRequiredViewAsType(source, R.id.facebook_icon, "field 'facebookIcon'", ImageView.class);
        target.youtubeIcon = Utils.findRequiredViewAsType(source, R.id.youtube_icon, "field 'youtubeIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        // A repeated unbind throws because the first one already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing all ten fields releases the activity's hold on its views. Later access to any
        // of them finds null.
        target.backImage = null;
        target.languageItem = null;
        target.aboutUsItem = null;
        target.cacheSizeText = null;
        target.clearCacheItem = null;
        target.twitterIcon = null;
        target.telegramIcon = null;
        target.weiboIcon = null;
        target.facebookIcon = null;
        target.youtubeIcon = null;
    }
}
