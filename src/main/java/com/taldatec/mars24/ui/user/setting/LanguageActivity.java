/*
 * Lets the user choose a language from two rows, each with a check icon showing the current
 * choice. initViews loads the stored language into selectedLanguage. A row tap changes only that
 * field and the icons. The choice is written through LocaleUtils.setLanguage only when the screen
 * is left by the back icon or the system back button. start opens the screen only when it is not
 * already in the activity stack.
 */
package com.taldatec.mars24.ui.user.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.taldatec.mars24.R;
import com.taldatec.mars24.base2.BaseActivity2;

import lib.core.app.stack.ActivityStack;
import app.util.ClickFilter;
import app.util.NavigationUtils;
import app.main.core.common.util.annotation.ItemLayout;
import app.util2.LocaleUtils;

/**
 * 语言选择页面
 *
 */
@ItemLayout(R.layout.activity_language)
public class LanguageActivity extends BaseActivity2 {

    @BindView(R.id.back_image)
    public ImageView backImage;
    @BindView(R.id.cn_check_icon)
    public View cnCheckIcon;
    @BindView(R.id.cn_item)
    public View cnItem;
    @BindView(R.id.en_check_icon)
    public View enCheckIcon;
    @BindView(R.id.en_item)
    public View enItem;

    // 1 = 中文, 2 = 英文
    public int selectedLanguage;

    /**
     * Saves before finishing, the same order onBackPressed uses, so this exit keeps the choice
     * too.
     */
    private void onBackClicked(View view) {
        if (ClickFilter.isClickAllowed(view)) {
            saveLanguage();
            finish();
        }
    }

    private void onChineseClicked(View view) {
        if (ClickFilter.isClickAllowed(view)) {
            // A row tap changes only the pending choice. Nothing is stored until the screen is
            // left.
            selectedLanguage = 1;
            updateCheckIcons();
        }
    }

    private void onEnglishClicked(View view) {
        if (ClickFilter.isClickAllowed(view)) {
            selectedLanguage = 2;
            updateCheckIcons();
        }
    }

    public static void start(Context activity) {
        if (!ActivityStack.getInstance().contains(LanguageActivity.class)) {
            // 只有未打开该页面才能打开
            Intent intent = new Intent(activity, LanguageActivity.class);
            NavigationUtils.startSlideActivityFromContext(activity, intent);
        }
    }

    /**
     * Passes the code as is: 1 for Chinese, 2 for English, or whatever getLanguage2 returned if no
     * row was tapped.
     */
    public final void saveLanguage() {
        LocaleUtils.setLanguage(selectedLanguage);
    }

    /**
     * Both icons are hidden first so that at most one is ever visible. A value other than 1 or 2
     * leaves both hidden.
     */
    public final void updateCheckIcons() {
        // 先隐藏
        cnCheckIcon.setVisibility(View.INVISIBLE);
        enCheckIcon.setVisibility(View.INVISIBLE);
        // 显示
        if (selectedLanguage == 1) {
            cnCheckIcon.setVisibility(View.VISIBLE);
        } else if (selectedLanguage == 2) {
            enCheckIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * System back also saves, so both ways out store the choice.
     */
    @Override
    public void onBackPressed() {
        saveLanguage();
        super.onBackPressed();
    }

    @Override
    public void initViews() {
        // Loaded before updateCheckIcons so that the stored language is already checked when the
        // screen opens.
        selectedLanguage = LocaleUtils.getLanguage2();
        updateCheckIcons();
        backImage.setOnClickListener(this::onBackClicked);
        cnItem.setOnClickListener(this::onChineseClicked);
        enItem.setOnClickListener(this::onEnglishClicked);
    }

    @Override
    public void onRelease() {

    }
}
