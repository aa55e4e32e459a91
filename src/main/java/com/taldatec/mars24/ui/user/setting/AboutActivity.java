/*
 * Shows an About screen with the app version and opens external pages when their icons are tapped.
 * The layout comes from the ItemLayout annotation, and the base class calls initViews once the
 * views are bound. start opens the screen with a slide transition only if it is not already in the
 * activity stack. Every click handler first checks ClickFilter and does nothing when it refuses.
 */
package com.taldatec.mars24.ui.user.setting;

import android.content.Context;
import android.content.Intent;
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
import app.util2.AppInfo;

/**
 * 关于页面
 *
 */
@ItemLayout(R.layout.activity_about)
public class AboutActivity extends BaseActivity2 {

    @BindView(R.id.back_image)
    public ImageView backImage;
    @BindView(R.id.version_text)
    public TextView versionText;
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

    /**
     * finish closes only this screen and returns to whatever started it.
     */
    private void onBackClicked(View view) {
        if (ClickFilter.isClickAllowed(view)) {
            finish();
        }
    }

    /**
     * Accepts any Context. If an AboutActivity is already in the stack the call is ignored, so
     * repeated taps from the settings screen do not open copies.
     */
    public static void start(Context activity) {
        if (!ActivityStack.getInstance().contains(AboutActivity.class)) {
            // 只有未打开该页面才能打开
            Intent intent = new Intent(activity, AboutActivity.class);
            NavigationUtils.startSlideActivityFromContext(activity, intent);
        }
    }

    /**
     * The version label is "V " followed by AppInfo's version name, so version 1.2.0 shows as "V
     * 1.2.0". The five icon listeners below differ only in the address they give
     * NavigationUtils.openUri.
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    public void initViews() {
        // 显示版本号
        versionText.setText("V " + AppInfo.getVersionName(this));
        // 点击返回
        backImage.setOnClickListener(this::onBackClicked);
        // 网络入口
        twitterIcon.setOnClickListener(v -> {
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
     * Left empty because this screen holds nothing that needs releasing.
     */
    @Override
    public void onRelease() {

    }
}
