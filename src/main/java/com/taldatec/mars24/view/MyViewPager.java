/*
 * A ViewPager that, when deciding whether a horizontal drag belongs to a nested child, counts only
 * ViewPagers, HorizontalScrollViews and ScrollingView implementations. It can also swap in a
 * different internal Scroller.
 */
package com.taldatec.mars24.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ScrollingView;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.Scroller;

import app.util.ReflectUtils;

public class MyViewPager extends ViewPager {
    public MyViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public final boolean isScrollableView(View v) {
        return v instanceof ViewPager || v instanceof HorizontalScrollView || v instanceof ScrollingView;
    }

    @Override
    public boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            int scrollX = v.getScrollX();
            int scrollY = v.getScrollY();

            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);

                if (x + scrollX >= child.getLeft() && x + scrollX < child.getRight()
                        && y + scrollY >= child.getTop() && y + scrollY < child.getBottom()) {

                    if (isScrollableView(child) && child.canScrollHorizontally(-dx)) {
                        return true;
                    }

                    if (canScroll(child, true, dx, x + scrollX - child.getLeft(), y + scrollY - child.getTop())) {
                        return true;
                    }
                }
            }
        }

        if (checkV && isScrollableView(v) && v.canScrollHorizontally(-dx)) {
            return true;
        }
        return false;
    }

    // Replaces ViewPager's private mScroller via reflection
    public void setScroller(Scroller scroller) {
        ReflectUtils.setFieldValue(this, ViewPager.class, "mScroller", scroller);
    }

}
