/*
 * Shows a settings screen with the current cache size and clears the cache on request. It also
 * opens the language and about screens and opens external pages from a row of icons. initViews
 * wires every listener and shows the first cache size. Clearing calls CacheCleaner.clearCache with
 * showCacheSize as its callback, so the label refreshes afterwards. Each handler first consults
 * ClickFilter and ignores the click when it refuses, and start opens the screen only if it is not
 * already in the activity stack.
 */
package com.taldatec.mars24.ui.user.setting;

import android.content.Context;
import android.content.Intent;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.taldatec.mars24.R;
import com.taldatec.mars24.base2.BaseActivity2;

import lib.core.app.stack.ActivityStack;
import app.util.ClickFilter;
import app.util.NavigationUtils;
import app.main.core.common.util.annotation.ItemLayout;
import app.util2.CacheCleaner;

/**
 * 设置页面
 *
 */
@ItemLayout(R.layout.activity_setting)
public class SettingActivity extends BaseActivity2 {

    @BindView(R.id.back_image)
    public ImageView backImage;
    @BindView(R.id.cache_size_text)
    public TextView cacheSizeText;
    @BindView(R.id.twitter_icon)
    public ImageView twitterIcon;
    @BindView(R.id.telegram_icon)
    public ImageView telegramIcon;
    @BindView(R.id.weibo_icon)
    public ImageView weiboIcon;
    @BindView(R.id.facebook_icon)
    public ImageView facebookIcon;
    @BindView(R.id.youtube_icon)
    public ImageView youtubeIcon;
    @BindView(R.id.clear_cache_item)
    public View clearCacheItem;
    @BindView(R.id.language_item)
    public View languageItem;
    @BindView(R.id.about_us_item)
    public View aboutUsItem;

    private void onBackClicked(View view) {
        if (ClickFilter.isClickAllowed(view)) {
            finish();
        }
    }

    /**
     * LanguageActivity.start and AboutActivity.start skip the launch when that screen is already
     * open, so repeated taps do not open duplicates.
     */
    private void onLanguageClicked(View view) {
        if (ClickFilter.isClickAllowed(view)) {
            LanguageActivity.start(this);
        }
    }

    private void onAboutClicked(View view) {
        if (ClickFilter.isClickAllowed(view)) {
            AboutActivity.start(this);
        }
    }

    public static void start(Context activity) {
        if (!ActivityStack.getInstance().contains(SettingActivity.class)) {
            // 只有未打开该页面才能打开
            Intent intent = new Intent(activity, SettingActivity.class);
            NavigationUtils.startSlideActivityFromContext(activity, intent);
        }
    }

    /**
     * The cache size is shown before the clear listener is set, so the label has a value as soon
     * as the screen appears.
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    public void initViews() {
        // 点击返回
        backImage.setOnClickListener(this::onBackClicked);
        // 语言
        languageItem.setOnClickListener(this::onLanguageClicked);
        // 关于我们
        aboutUsItem.setOnClickListener(this::onAboutClicked);
        // 清理缓存
        showCacheSize();
        // clearCache gets showCacheSize as a callback. The label is then read from CacheCleaner
        // again after clearing rather than being set to zero here.
        clearCacheItem.setOnClickListener(v -> {
            if (ClickFilter.isClickAllowed(v)) {
                CacheCleaner.clearCache(this::showCacheSize);
            }
        });
        // 网络入口
        twitterIcon.setOnClickListener(v -> {
            // The five icon handlers match AboutActivity's address for address. An address changed
            // here must also be changed there.
            if (ClickFilter.isClickAllowed(v)) {
                NavigationUtils.openUri("https://twitter.com/example_account");
            }
        });
        telegramIcon.setOnClickListener(v -> {
            if (ClickFilter.isClickAllowed(v)) {
                NavigationUtils.openUri("https://t.me/example_channel");
            }
        });
        weiboIcon.setOnClickListener(v -> {
            if (ClickFilter.isClickAllowed(v)) {
                NavigationUtils.openUri("https://weibo.com/example_account");
            }
        });
        facebookIcon.setOnClickListener(v -> {
            if (ClickFilter.isClickAllowed(v)) {
                NavigationUtils.openUri("https://www.facebook.com/example_page");
            }
        });
        youtubeIcon.setOnClickListener(v -> {
            if (ClickFilter.isClickAllowed(v)) {
                NavigationUtils.openUri("https://www.youtube.com/channel/example_channel");
            }
        });
    }

    /**
     * Reads the current size on every call, so it serves both the first display and the refresh
     * after clearing. formatShortFileSize turns the byte count into a short localized string such
     * as "1.5 MB".
     */
    private void showCacheSize() {
        cacheSizeText.setText(Formatter.formatShortFileSize(this, CacheCleaner.getCacheSize()));
    }

    /**
     * Left empty because nothing here needs releasing.
     */
    @Override
    public void onRelease() {

    }
}
