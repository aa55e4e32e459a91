/*
 * A CoordinatorLayout that halts all ongoing scrolling on each new touch. It stops the fling of
 * the nested scrolling child it last saw start a non-touch scroll, and the fling of every child
 * driven by MyAppBarLayoutBehavior. onStartNestedScroll and onStopNestedScroll maintain that child
 * reference. The disallow-intercept request is cleared at the start and end of every gesture.
 */
package com.taldatec.mars24.view;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.NestedScrollingChild2;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.util.ReflectUtils;

import java.lang.reflect.Field;

/**
 * 功能描述：协调布局
 */
public class MyCoordinatorLayout extends CoordinatorLayout {

    /**
     * When this is null, requestDisallowInterceptTouchEvent skips the flag write and only calls
     * the parent class.
     */
    public static Field disallowInterceptResetField = ReflectUtils.getDeclaredField(CoordinatorLayout.class, "mDisallowInterceptReset");

    /**
     * Set only for TYPE_NON_TOUCH (fling) nested scrolls and cleared when such a scroll stops.
     */
    public NestedScrollingChild2 nestedScrollingTarget;

    public MyCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void stopNestedScrollingTarget() {
        // 终止嵌套滑动的目标
        if (nestedScrollingTarget != null) {
            if (nestedScrollingTarget instanceof RecyclerView) {
                // 终止此RecyclerView的所有的滚动进度
                ((RecyclerView) nestedScrollingTarget).stopScroll();
            } else if (nestedScrollingTarget instanceof MyNestedScrollView) {
                // 终止此NestedScrollView的所有的滚动进度
                ((MyNestedScrollView) nestedScrollingTarget).stopScroll();
            }
            // Read again because onStopNestedScroll sets this field to null.
            if (nestedScrollingTarget != null && nestedScrollingTarget.hasNestedScrollingParent(ViewCompat.TYPE_NON_TOUCH)) {
                nestedScrollingTarget.stopNestedScroll(ViewCompat.TYPE_NON_TOUCH);
            }
        }
        // 终止所有的AppBarLayout的所有的滚动进度
        for (int i = 0, childCount = getChildCount(); i < childCount; i++) {
            View view = getChildAt(i);
            if (view != null) {
                // Every child's behavior is checked, so each app bar using MyAppBarLayoutBehavior
                // is stopped.
                Behavior behavior = ((LayoutParams) view.getLayoutParams()).getBehavior();
                if (behavior instanceof MyAppBarLayoutBehavior) {
                    ((MyAppBarLayoutBehavior) behavior).abortScrolling();
                }
            }
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        for (int i = 0, childCount = getChildCount(); i < childCount; i++) {
            View view = getChildAt(i);
            if (view != null) {
                Behavior behavior = ((LayoutParams) view.getLayoutParams()).getBehavior();
                if (behavior instanceof MyAppBarLayoutBehavior) {
                    // Answers from the first child using MyAppBarLayoutBehavior, whatever the
                    // direction: true whenever its top-and-bottom offset is non-zero. Without such
                    // a child the answer is false.
                    return ((MyAppBarLayoutBehavior) behavior).getTopAndBottomOffset() != 0;
                }
            }
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            // Stopping before dispatch means the DOWN reaches children with no fling still moving
            // content.
            case MotionEvent.ACTION_DOWN:
                // 终止嵌套滑动的目标
                stopNestedScrollingTarget();
                // 设置子控件是否处理事件
                requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes, int type) {
        if (type == ViewCompat.TYPE_NON_TOUCH && target instanceof NestedScrollingChild2) {
            nestedScrollingTarget = ((NestedScrollingChild2) target);
        }
        return super.onStartNestedScroll(child, target, nestedScrollAxes, type);
    }

    @Override
    public void onStopNestedScroll(View target, int type) {
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            nestedScrollingTarget = null;
        }
        super.onStopNestedScroll(target, type);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // 持久设置子控件是否处理事件
        if (disallowInterceptResetField != null) {
            // Written true on every call, whether intercepting is being allowed or disallowed.
            ReflectUtils.setBooleanField(this, disallowInterceptResetField, true);
        }
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

}
