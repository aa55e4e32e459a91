/*
 * Shows one tab per ViewPager page inside a horizontally scrolling row and draws an optional
 * underline and a sliding indicator beneath the tabs. Tabs are the adapter's own views when it
 * implements TabViewProvider; otherwise they are ProgressTextViews built from page titles.
 * setViewPager installs an internal listener that records the page position and offset, scrolls
 * the row to follow, blends the colors of the two tabs around the scroll point and triggers
 * redraws. That listener forwards every event to an optional external listener. setViewPager must
 * be called before tabs exist or are clicked, since most methods read viewPager.
 */
package com.taldatec.mars24.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.taldatec.mars24.R;

import app.util.ViewPaddingUtils;
import app.ui.text.ProgressTextView;

public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Supplies absolute left and right x positions of the indicator for a tab. When set, its
     * results are used exactly as returned, with no centering or clamping to the tab.
     */
    public interface IndicatorOffsetProvider {
        float getLeftOffset(View tabView, int indicatorWidth);
        float getRightOffset(View tabView, int indicatorWidth);
    }

    /**
     * An adapter implementing this provides its own tab views, and all text styling and progress
     * blending of tabs is then skipped.
     */
    public interface TabViewProvider {
        View getTabView(int position);
    }

    /**
     * setViewPager installs this on the pager; it drives scrolling, tab colors and redraws.
     */
    public final InternalPageChangeListener internalPageListener = new InternalPageChangeListener();
    public FrameLayout container;
    public LinearLayout tabContainer;
    /**
     * Template chosen from the tab size style in the constructor and copied for each tab in
     * addTabView.
     */
    public LinearLayout.LayoutParams defaultTabLayoutParams;
    public ViewPager.OnPageChangeListener pageChangeListener;

    // @styleable PagerSlidingTabStrip
    public int indicatorWidth = 0;
    public int indicatorHeight = 0;
    /**
     * Used only when indicatorWidth is 0: each indicator edge extends this far past the tab's
     * content and is then clamped to the tab's bounds. Any value at least as large as the tab's
     * padding therefore makes the indicator span the whole tab.
     */
    public int indicatorPadding = 65536;
    public int indicatorBottomOffset = 0;
    public int indicatorColor = 0;
    public Drawable indicatorDrawable = null;
    public IndicatorOffsetProvider indicatorOffsetProvider = null;
    public int underlineHeight = 0;
    public int underlineColor = 0;
    public boolean animateIndicator = false;
    /**
     * -1 keeps the first or last tab's own padding; any value of zero or more replaces it.
     */
    public int firstTabPaddingLeft = -1;
    public int lastTabPaddingRight = -1;
    public int tabHorizontalPadding = 0;
    public float unselectedTextSize = 0;
    public float selectedTextSize = 0;
    public int tabTextColor = 0;
    public int selectedTextColor = 0;
    public int unselectedTextStyle = Typeface.NORMAL;
    public int selectedTextStyle = Typeface.NORMAL;
    public int scrollOffset = 0;

    /**
     * Last x passed to scrollTo, so scrollToTab can skip repeating the same scroll.
     */
    public int lastScrollX = 0;
    public int tabCount;
    public Paint rectPaint;
    public ViewPager viewPager;
    /**
     * Page index and fraction toward the next page from the latest onPageScrolled call;
     * drawIndicator reads both.
     */
    public int currentPosition = 0;
    public float positionOffset = 0;
    public Interpolator leftInterpolator = new LinearInterpolator();
    public Interpolator rightInterpolator = new LinearInterpolator();

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFillViewport(true);
        setWillNotDraw(false);
        setOverScrollMode(OVER_SCROLL_NEVER);

        container = new FrameLayout(context);
        addView(container, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        container.addView(tabContainer, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PagerSlidingTabStrip);
        // Attributes are read by styleable index, and a missing dimension or color keeps the
        // field's initial value.
        int tabSizeStyle = array.getInt(10, 0);
        scrollOffset = array.getDimensionPixelSize(8, scrollOffset);
        firstTabPaddingLeft = array.getDimensionPixelSize(6, firstTabPaddingLeft);
        lastTabPaddingRight = array.getDimensionPixelSize(7, lastTabPaddingRight);
        tabHorizontalPadding = array.getDimensionPixelSize(11, tabHorizontalPadding);
        unselectedTextSize = array.getDimension(17, unselectedTextSize);
        // Falls back to the unselected size, so selected tabs keep the same size unless this
        // attribute is set.
        selectedTextSize = array.getDimension(13, unselectedTextSize);
        tabTextColor = array.getColor(15, tabTextColor);
        unselectedTextStyle = array.getInt(18, unselectedTextStyle);
        selectedTextStyle = array.getInt(14, selectedTextStyle);
        selectedTextColor = array.getColor(12, selectedTextColor);
        animateIndicator = array.getBoolean(16, animateIndicator);

        // tabWidth
        int defaultTabWidth = LinearLayout.LayoutParams.WRAP_CONTENT;
        int tabWidth = array.getDimensionPixelSize(19, defaultTabWidth);

        // tabHeight
        int defaultTabHeight = LinearLayout.LayoutParams.MATCH_PARENT;
        int tabHeight = array.getDimensionPixelSize(9, defaultTabHeight);

        // indicator
        indicatorWidth = array.getDimensionPixelSize(5, indicatorWidth);
        indicatorPadding = array.getDimensionPixelSize(4, indicatorPadding);
        indicatorHeight = array.getDimensionPixelSize(2, indicatorHeight);
        indicatorBottomOffset = array.getDimensionPixelSize(3, indicatorBottomOffset);
        indicatorColor = array.getColor(0, indicatorColor);
        indicatorDrawable = array.getDrawable(1);

        // underline
        underlineColor = array.getColor(20, underlineColor);
        underlineHeight = array.getDimensionPixelSize(21, underlineHeight);

        array.recycle();

        rectPaint = new Paint();
        rectPaint.setAntiAlias(true);
        rectPaint.setStyle(Paint.Style.FILL);

        // Style 0 uses the fixed tabWidth and tabHeight. Style 1 gives every tab equal width
        // through zero width plus weight. Style 2 or any other value lets tabs wrap their content
        // and share the leftover width.
        switch (tabSizeStyle) {
            case 1:
                //tabs share the available width equally
                defaultTabLayoutParams = new LinearLayout.LayoutParams(0, tabHeight, 1.0f);
                setFillViewport(true);
                break;
            case 2:
            default:
                //tabs wrap their content and share the remaining width by weight
                defaultTabLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, tabHeight, 1.0f);
                setFillViewport(true);
                break;
            case 0:
                //tabs use the configured width and height
                defaultTabLayoutParams = new LinearLayout.LayoutParams(tabWidth, tabHeight);
                break;
        }
    }

    private void onTabClick(int position, View view) {
        int currentPosition = viewPager.getCurrentItem();
        // Scrolls smoothly only to the same or an adjacent page. For example, from page 2, tapping
        // 3 animates while tapping 5 jumps.
        boolean smoothScroll = currentPosition >= 0 && position >= 0 && Math.abs(currentPosition - position) <= 1;
        viewPager.setCurrentItem(position, smoothScroll);
    }

    public final boolean isEndTab(int tabPosition) {
        // True with no tabs or on the last tab, so callers never look up a tab after the last one.
        return tabCount == 0 || tabPosition >= tabCount - 1;
    }

    /**
     * Resets text tabs to the current page: that tab gets progress 1 with the selected style and
     * size, and all others get 0 with the unselected ones. Every tab must be a ProgressTextView,
     * which holds when tabs come from addTextTab.
     */
    public final void updateTabStyles() {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter instanceof TabViewProvider) {
            return;
        }

        int currentPosition = viewPager.getCurrentItem();
        for (int i = 0; i < tabCount; i++) {
            // 强制转换
            ProgressTextView textView = (ProgressTextView) getTabView(i);

            final int thisPosition = i;
            if (thisPosition == currentPosition) {
                setTabProgress(textView, 1);
                textView.setTextStyle(selectedTextStyle);
                textView.setTextSize(selectedTextSize);
            } else {
                setTabProgress(textView, 0);
                textView.setTextStyle(unselectedTextStyle);
                textView.setTextSize(unselectedTextSize);
            }
            textView.refresh();
        }
    }

    public FrameLayout getContainer() {
        return container;
    }

    public LinearLayout getTabContainer() {
        return tabContainer;
    }

    /**
     * Clicking the view selects tabPosition in the pager. tabCount must already hold the final
     * count so lastTabPaddingRight reaches the last tab; populateTabs sets it first. Each tab gets
     * its own copy of the layout params, leaving the template unchanged.
     */
    public final void addTabView(final int tabPosition, View v) {
        v.setFocusable(true);
        v.setOnClickListener(view -> onTabClick(tabPosition, view));
        if (firstTabPaddingLeft >= 0 && tabPosition == 0) {
            ViewPaddingUtils.setPaddingLeft(v, firstTabPaddingLeft);
        }
        if (lastTabPaddingRight >= 0 && tabPosition == tabCount - 1) {
            ViewPaddingUtils.setPaddingRight(v, lastTabPaddingRight);
        }
        tabContainer.addView(v, tabPosition, new LinearLayout.LayoutParams(defaultTabLayoutParams));
    }

    public final void addTextTab(int position, CharSequence title) {
        // Text tabs start at the unselected size; updateTabStyles then applies the selected state.
        ProgressTextView tab = new ProgressTextView(getContext());
        tab.setTextSize(unselectedTextSize);
        tab.setTextColors(tabTextColor, selectedTextColor);
        tab.setText(title);
        tab.refresh();
        tab.setPadding(tabHorizontalPadding, 0, tabHorizontalPadding, 0);
        addTabView(position, tab);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skips drawing in the layout editor and with no tabs, since drawIndicator would look up a
        // tab that does not exist.
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        drawUnderline(canvas);
        drawIndicator(canvas);
    }

    public final void drawUnderline(Canvas canvas) {
        // Covers the whole row of tabs along the bottom edge, not just the visible part.
        if (underlineHeight > 0) {
            final int height = getHeight();
            final int bottom = height - underlineHeight;
            rectPaint.setColor(underlineColor);
            canvas.drawRect(0, bottom, tabContainer.getWidth(), height, rectPaint);
        }
    }

    /**
     * Moves the current tab's indicator edges toward the next tab's by the scroll fraction, each
     * edge through its own interpolator. With linear interpolators, edges 0..100 and 100..200 at
     * offset 0.25 give left 25 and right 125. A view height of 48, bottom offset 4 and
     * indicatorHeight 3 give top 41 and bottom 44. A drawable, if set, replaces the solid color.
     */
    public final void drawIndicator(Canvas canvas) {
        if (indicatorHeight <= 0) {
            return;
        }

        View currentTab = getTabView(currentPosition);
        float left = getIndicatorLeft(currentTab);
        float right = getIndicatorRight(currentTab);
        if (positionOffset > 0f && !isEndTab(currentPosition)) {
            View nextTab = getTabView(currentPosition + 1);
            float nextLeft = getIndicatorLeft(nextTab);
            float nextRight = getIndicatorRight(nextTab);
            left += (nextLeft - left) * leftInterpolator.getInterpolation(positionOffset);
            right += (nextRight - right) * rightInterpolator.getInterpolation(positionOffset);
        }

        final int bottom = getHeight() - indicatorBottomOffset;
        final int top = bottom - indicatorHeight;
        if (indicatorDrawable != null) {
            indicatorDrawable.setBounds(Math.round(left), top, Math.round(right), bottom);
            indicatorDrawable.draw(canvas);
        } else {
            rectPaint.setColor(indicatorColor);
            canvas.drawRect(left, top, right, bottom, rectPaint);
        }
    }

    /**
     * With a fixed indicatorWidth, centers it in the tab's content area. A tab at left 100, width
     * 120 and padding 10 per side has content width 100, so an indicator of 40 starts at 100 + 10
     * + 30 = 140, and getIndicatorRight gives 180. Otherwise the content's left edge moves out by
     * indicatorPadding. The result is never left of the tab.
     */
    public final float getIndicatorLeft(View tabView) {
        if (indicatorOffsetProvider != null) {
            return indicatorOffsetProvider.getLeftOffset(tabView, indicatorWidth);
        }
        float indicatorLeft;
        if (indicatorWidth > 0) {
            int contentWidth = tabView.getWidth() - tabView.getPaddingLeft() - tabView.getPaddingRight();
            indicatorLeft = tabView.getLeft() + tabView.getPaddingLeft() + (contentWidth - indicatorWidth) / 2.0f;
        } else {
            indicatorLeft = tabView.getLeft() + tabView.getPaddingLeft() - indicatorPadding;
        }
        return Math.max(indicatorLeft, tabView.getLeft());
    }

    /**
     * Mirrors getIndicatorLeft for the right edge and never goes past the tab's right.
     */
    public final float getIndicatorRight(View tabView) {
        if (indicatorOffsetProvider != null) {
            return indicatorOffsetProvider.getRightOffset(tabView, indicatorWidth);
        }
        float indicatorRight;
        if (indicatorWidth > 0) {
            int contentWidth = tabView.getWidth() - tabView.getPaddingLeft() - tabView.getPaddingRight();
            indicatorRight = tabView.getLeft() + tabView.getPaddingLeft() + (contentWidth + indicatorWidth) / 2.0f;
        } else {
            indicatorRight = tabView.getRight() - tabView.getPaddingRight() + indicatorPadding;
        }
        return Math.min(indicatorRight, tabView.getRight());
    }

    /**
     * Gives null for a position with no child, so callers keep positions below tabCount.
     */
    public View getTabView(int position) {
        View tabView = tabContainer.getChildAt(position);
        return tabView;
    }

    public void setIndicator(IndicatorOffsetProvider provider) {
        indicatorOffsetProvider = provider;
    }

    public void setLeftInterpolator(Interpolator interpolator) {
        if (interpolator != null) {
            leftInterpolator = interpolator;
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setRightInterpolator(Interpolator interpolator) {
        if (interpolator != null) {
            rightInterpolator = interpolator;
        }
    }

    /**
     * Replaces whatever listener the pager had, so outside code should register through this
     * strip's setOnPageChangeListener to keep receiving events. The pager's adapter must already
     * be set, or no tabs are built.
     */
    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.setOnPageChangeListener(internalPageListener);
        populateTabs();
    }

    /**
     * Rebuilds all tabs from the current adapter; call it again when the pages change. Without an
     * adapter, tabCount becomes 0 and nothing is drawn.
     */
    public void populateTabs() {
        tabContainer.removeAllViews();

        PagerAdapter pagerAdapter = viewPager.getAdapter();
        if (pagerAdapter == null) {
            tabCount = 0;
            return;
        }
        tabCount = pagerAdapter.getCount();

        if (pagerAdapter instanceof TabViewProvider) {
            for (int i = 0; i < tabCount; i++) {
                View tab = ((TabViewProvider) pagerAdapter).getTabView(i);
                addTabView(i, tab);
            }
        } else {
            for (int i = 0; i < tabCount; i++) {
                CharSequence title = pagerAdapter.getPageTitle(i);
                addTextTab(i, title);
            }
            updateTabStyles();
        }

        if (tabCount > 0) {
            // Tab positions exist only after layout, so the scroll to the current tab waits for
            // the next global layout. The listener then removes itself so it runs once.
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    currentPosition = viewPager.getCurrentItem();
                    scrollToTab(currentPosition, 0);
                }
            });
        }
    }

    /**
     * Here positionOffset is in pixels, unlike the fraction field it shadows. The tab's left plus
     * that offset lands scrollOffset pixels from the strip's left edge, never below 0: left 300,
     * offset 60 and scrollOffset 100 give 260.
     */
    public final void scrollToTab(int tabPosition, int positionOffset) {
        final int tabCount = this.tabCount;
        if (tabCount == 0) {
            return;
        }

        View selectedChild = getTabView(tabPosition);
        int newScrollX = selectedChild.getLeft() + positionOffset - scrollOffset;
        newScrollX = Math.max(newScrollX, 0);

        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    public final void setTabProgress(ProgressTextView textView, float progress) {
        textView.setProgress(progress);
    }

    /**
     * Blends the two tabs around the scroll point: at offset 0.3 the left tab gets progress 0.7
     * and the right tab 0.3. Offset 0 has no neighbor to blend, and tabs that are not
     * ProgressTextViews are left alone.
     */
    public final void updateTabsForScroll(int pos, float positionOffset) {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter instanceof TabViewProvider) {
            return;
        }

        if (positionOffset == 0) {
            return;
        }

        View tabA = getTabView(pos);
        View tabB = getTabView(pos + 1);
        if (!(tabA instanceof ProgressTextView) || !(tabB instanceof ProgressTextView)) {
            return;
        }

        final ProgressTextView ptA = (ProgressTextView) tabA;
        final ProgressTextView ptB = (ProgressTextView) tabB;
        ptA.setDirection(1);
        ptB.setDirection(0);

        setTabProgress(ptA, 1 - positionOffset);
        setTabProgress(ptB, positionOffset);

        ptA.refresh();
        ptB.refresh();
    }

    public class InternalPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            PagerSlidingTabStrip.this.positionOffset = positionOffset;
            if (tabCount == 0) {
                return;
            }

            // Turns the page fraction into pixels using the current tab's width, so a 200-pixel
            // tab at 0.5 adds 100 to the scroll.
            int positionOffsetPx = (int) (getTabView(position).getWidth() * positionOffset);
            scrollToTab(position, positionOffsetPx);
            // Only with animateIndicator do tab colors follow the drag; otherwise onPageSelected
            // restyles the tabs.
            if (animateIndicator) {
                if (currentPosition == viewPager.getCurrentItem() && positionOffset < 0.00001f) {
                    // Settled on the current page: apply the regular styles
                    updateTabStyles();
                } else {
                    updateTabsForScroll(position, positionOffset);
                }
            }

            // Redraws only when there is an underline or indicator to paint.
            if (indicatorHeight > 0 || underlineHeight > 0) {
                invalidate();
            }

            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Without animated tabs, styles change only once a page is selected.
            if (!animateIndicator) {
                updateTabStyles();
            }

            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }

    }

    /**
     * Gives empty scroll callbacks, leaving onPageSelected for subclasses to implement.
     */
    public abstract static class SimpleOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            //Overridable method
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            //Overridable method
        }

    }
}
