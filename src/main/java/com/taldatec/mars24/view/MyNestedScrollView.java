/*
 * Extends NestedScrollView with two optional behaviors, both driven from the two touch entry
 * points through handleTouch. With touch handling on, a mostly vertical drag beyond the touch slop
 * asks ancestors to stop intercepting until the gesture ends. With velocity hooking on, the view
 * tracks its own velocity in screen coordinates, and fling replaces the framework's velocity with
 * it. A new touch also first stops any running fling, through the parent class's scroller, which
 * is read by reflection.
 */
package com.taldatec.mars24.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.OverScroller;
import android.widget.Scroller;

import com.taldatec.mars24.R;

import app.util.ReflectUtils;

public class MyNestedScrollView extends NestedScrollView {

    //<editor-fold desc="实现细节">

    public int downX, downY, touchSlop;
    public boolean dragging = false;
    public VelocityTracker velocityTracker;
    public boolean hookVelocityBehavior = false;
    public boolean touchHandlingEnabled = true;
    public int flingVelocity = 0;
    public int maxFlingVelocity = Integer.MAX_VALUE;
    /**
     * The parent class's private scroller, read by reflection. stopScroll handles an OverScroller
     * or a Scroller and ignores anything else, including null.
     */
    public Object scroller;

    /**
     * Attribute 0 enables touch handling (default true) and attribute 1 enables velocity hooking
     * (default false). Without attrs, setHookVelocityBehavior is not called and maxFlingVelocity
     * keeps its initial value.
     */
    public final void initFromAttributes(Context context, AttributeSet attrs) {
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        scroller = ReflectUtils.getFieldValue(this, NestedScrollView.class, "mScroller");
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MyNestedScrollView);
            hookVelocityBehavior = ta.getBoolean(1, false);
            touchHandlingEnabled = ta.getBoolean(0, true);
            ta.recycle();
            setHookVelocityBehavior(hookVelocityBehavior);
        }
    }

    /**
     * fromView is false from onInterceptTouchEvent and true from onTouchEvent. Only the latter can
     * start a drag, while down and up from either path reset the state. This runs before the
     * parent class sees the event.
     */
    public final void handleTouch(MotionEvent event, boolean fromView) {
        if (hookVelocityBehavior) {
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            }
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // Halts a running fling so the new touch starts from rest, and resets the tracker
                // for the new gesture.
                stopScroll();
                velocityTracker.clear();
                flingVelocity = 0;
            }
            // 以屏幕原始 Y 坐标记录速度
            MotionEvent mEvent = MotionEvent.obtain(event);
            // The copy keeps the local X but takes the raw Y, so velocity is measured against the
            // screen even when the view itself moves during the drag. The copy is recycled once it
            // has been added.
            mEvent.setLocation(mEvent.getX(), event.getRawY());
            velocityTracker.addMovement(mEvent);
            mEvent.recycle();
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                // The velocity is in pixels per second, capped at maxFlingVelocity. It is negated
                // because a finger moving up gives a negative Y velocity, while the content must
                // then scroll down, which is a positive fling.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                flingVelocity = (int) -velocityTracker.getYVelocity();
            }
        }
        if (touchHandlingEnabled) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Adding 0.5 before the cast rounds positive coordinates to the nearest pixel.
                    downX = (int) (event.getRawX() + 0.5f);
                    downY = (int) (event.getRawY() + 0.5f);
                    dragging = false;
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (fromView && !dragging) {
                        int curX = (int) (event.getRawX() + 0.5f);
                        int curY = (int) (event.getRawY() + 0.5f);
                        int dx = Math.abs(downX - curX);
                        int dy = Math.abs(downY - curY);
                        // Example: down at (100, 100) and move to (110, 130) gives dx 10 and dy
                        // 30, so with a touch slop of 16 the drag is claimed.
                        if (dy > dx && dy > touchSlop) {
                            // The drag is claimed once per gesture; the flag keeps later moves
                            // from repeating the request.
                            dragging = true;
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    dragging = false;
                    // Releases the claim so that ancestors may intercept the next gesture.
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
        }
    }

    public void stopScroll() {
        if (scroller instanceof OverScroller) {
            if (!((OverScroller) scroller).isFinished()) {
                ((OverScroller) scroller).abortAnimation();
            }
        } else if (scroller instanceof Scroller) {
            if (!((Scroller) scroller).isFinished()) {
                ((Scroller) scroller).abortAnimation();
            }
        }
    }

    //</editor-fold>

    //<editor-fold desc="设置方法">

    @Override
    public void fling(int velocityY) {
        if (hookVelocityBehavior) {
            // Replaces the velocity computed by the parent class with the one tracked on
            // ACTION_UP. It is 0 if no up has been seen since the last down.
            velocityY = flingVelocity;
        }
        super.fling(velocityY);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        handleTouch(event, false);
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        handleTouch(event, true);
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The tracker is recycled here and obtained again lazily by handleTouch.
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    public void setHookVelocityBehavior(boolean hookVelocityBehavior) {
        this.hookVelocityBehavior = hookVelocityBehavior;
        // The cap is read only when hooking is turned on; turning hooking off leaves the old cap
        // in place.
        if (hookVelocityBehavior) {
            ViewConfiguration configuration = ViewConfiguration.get(getContext());
            maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        }
    }

    //</editor-fold>

    //<editor-fold desc="生命周期">

    public MyNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(context, attrs);
    }

    //</editor-fold>

}
