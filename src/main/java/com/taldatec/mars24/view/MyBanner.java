/*
 * A banner that remembers whether auto play is on, so it can restart playback when reattached to a
 * window and stop it when detached. The flag is seeded in the constructor from the parent class's
 * private isAutoPlay field and kept in step by the isAutoPlay setter.
 */
package com.taldatec.mars24.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.taldatec.mars24.R;
import com.youth.banner.Banner;

import java.lang.reflect.Field;

/**
 * 功能描述：Banner
 */
public class MyBanner extends Banner {

    public MyBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 获取是否自动轮播标记值
        loadAutoPlayFlag();
    }

    public boolean isAutoPlayEnabled;

    public final void loadAutoPlayFlag() {
        try {
            // If the field cannot be read, the flag stays false and auto play is not restarted on
            // attach.
            Field isAutoPlay = Banner.class.getDeclaredField("isAutoPlay");
            if (isAutoPlay != null) {
                isAutoPlay.setAccessible(true);
                isAutoPlayEnabled = isAutoPlay.getBoolean(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Banner isAutoPlay(boolean isAutoPlay) {
        isAutoPlayEnabled = isAutoPlay;
        return super.isAutoPlay(isAutoPlay);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isAutoPlayEnabled) {
            startAutoPlay();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoPlay();
        // 设置banner离开屏幕时的视图
        View viewPager = findViewById(R.id.bannerViewPager);
        if (viewPager instanceof ViewPager) {
            int viewPagerIndex = ((ViewPager) viewPager).getCurrentItem();
            PagerAdapter pagerAdapter = ((ViewPager) viewPager).getAdapter();
            if (pagerAdapter != null) {
                int count = pagerAdapter.getCount();
                // When the banner leaves the screen on the last page of an adapter with at least
                // three pages, the pager jumps to page 1 without animation. With five pages and
                // item 4 current, item 1 is shown.
                if (viewPagerIndex >= count - 1 && count >= 3) {
                    // 设置currentItem
                    ((ViewPager) viewPager).setCurrentItem(1, false);
                }
            }
        }
    }

    @Override
    public Banner start() {
        super.start();
        // 设置banner滑动页
        View viewPager = findViewById(R.id.bannerViewPager);
        if (viewPager instanceof ViewPager) {
            PagerAdapter pagerAdapter = ((ViewPager) viewPager).getAdapter();
            if (pagerAdapter != null) {
                int count = pagerAdapter.getCount();
                // Keeps every page alive off screen; an empty adapter leaves the default limit.
                if (count > 0) {
                    ((ViewPager) viewPager).setOffscreenPageLimit(count);
                }
            }
        }
        return this;
    }

}
