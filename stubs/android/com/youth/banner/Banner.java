/*
 * Puts a ViewPager, a title TextView and a row of dot views in one FrameLayout. start makes every
 * page up front through the loader, and a posted Runnable moves the pager on every few seconds
 * while auto play is on and no finger is down.
 */
package com.youth.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldatec.mars24.R;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the 1.x banner view (com.youth.banner), which no registry serves: pages its images
 * in a looping ViewPager (id bannerViewPager) and turns the pages automatically. Style 0 shows
 * nothing over the pages; any other style shows a dot per page and the page's title if it has one.
 */
public class Banner extends FrameLayout {
    private static final long DELAY_MILLIS = 3000;

    /** Read by subclasses through reflection. */
    private boolean isAutoPlay = true;
    private int bannerStyle = 1;
    private List<?> images = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private ImageLoaderInterface imageLoader;
    private final ViewPager pager;
    private final LinearLayout indicator;
    private final TextView titleView;
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = pager.getAdapter();
            if (isAutoPlay && adapter != null && adapter.getCount() > 1) {
                // From the copy of the first image, go on from the first image itself.
                if (pager.getCurrentItem() == adapter.getCount() - 1) {
                    pager.setCurrentItem(1, false);
                }
                pager.setCurrentItem(pager.getCurrentItem() + 1);
                postDelayed(this, DELAY_MILLIS);
            }
        }
    };

    /**
     * attrs reaches FrameLayout only; the library's banner also reads its delay, indicator size
     * and image scale type from XML attributes.
     */
    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(R.id.bannerViewPager);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int pad = dp(8);
        titleView = new TextView(context);
        titleView.setTextColor(0xffffffff);
        titleView.setPadding(pad, pad, pad, pad);
        int wrap = LayoutParams.WRAP_CONTENT;
        addView(titleView, new LayoutParams(wrap, wrap, Gravity.BOTTOM | Gravity.START));
        indicator = new LinearLayout(context);
        indicator.setPadding(pad, pad, pad, pad);
        addView(indicator, new LayoutParams(wrap, wrap, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The first and last pages copy the last and first images: on reaching one, jump
                // to the image it copies.
                int n = images.size();
                if (state == ViewPager.SCROLL_STATE_IDLE && n > 1) {
                    if (pager.getCurrentItem() == 0) {
                        pager.setCurrentItem(n, false);
                    } else if (pager.getCurrentItem() == n + 1) {
                        pager.setCurrentItem(1, false);
                    }
                }
            }
        });
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
        return this;
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setImages(List<?> images) {
        this.images = images;
        return this;
    }

    public Banner setBannerTitles(List<String> titles) {
        this.titles = titles;
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /** Builds the pages from the images set so far and starts playing if auto play is on. */
    public Banner start() {
        int n = images.size();
        List<View> pages = new ArrayList<>();
        for (int i = 0; i < (n > 1 ? n + 2 : n); i++) {
            View page = imageLoader.createImageView(getContext());
            imageLoader.displayImage(getContext(), images.get(n > 1 ? (i + n - 1) % n : i), page);
            pages.add(page);
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        indicator.removeAllViews();
        for (int i = 0; bannerStyle != 0 && n > 1 && i < n; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.setMargins(dp(3), 0, dp(3), 0);
            indicator.addView(new View(getContext()), params);
        }
        pager.setCurrentItem(n > 1 ? 1 : 0, false);
        showPage(pager.getCurrentItem());
        startAutoPlay();
        return this;
    }

    public void startAutoPlay() {
        removeCallbacks(turnPage);
        if (isAutoPlay) {
            postDelayed(turnPage, DELAY_MILLIS);
        }
    }

    public void stopAutoPlay() {
        removeCallbacks(turnPage);
    }

    /** Holds the pages still while a finger is down. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopAutoPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startAutoPlay();
        }
        return super.dispatchTouchEvent(event);
    }

    private void showPage(int position) {
        int n = images.size();
        int image = n > 1 ? (position + n - 1) % n : position;
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == image ? 0xffffffff : 0x80ffffff);
            indicator.getChildAt(i).setBackground(dot);
        }
        // Here any non-zero style shows the title. In the library, style 1 (circle indicator)
        // shows dots only, and styles 2 and 3 show a page count such as 1/5 instead of dots.
        String title = bannerStyle != 0 && image < titles.size() ? titles.get(image) : null;
        titleView.setText(title);
        titleView.setVisibility(title == null || title.isEmpty() ? GONE : VISIBLE);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
