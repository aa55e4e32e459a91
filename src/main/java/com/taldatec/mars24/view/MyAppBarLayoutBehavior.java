/*
 * Replaces the app bar's own touch dragging with a drag that starts only on clearly vertical
 * movement. It reuses the parent behaviors' private scroll, fling, canDragView and
 * getMaxDragOffset through reflection, looked up once in the static block. If any lookup failed,
 * both touch callbacks fall back to the stock behavior. Intercept and touch handling share the
 * drag fields: DOWN records the pointer and stops a running fling, MOVE decides when dragging
 * starts and scrolls the bar by each step, and UP flings with the measured velocity before the
 * state resets.
 */
package com.taldatec.mars24.view;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;
import android.widget.Scroller;

import app.util.ReflectUtils;

import java.lang.reflect.Method;

/**
 * 功能描述：APP栏的拖动行为
 */
public class MyAppBarLayoutBehavior extends AppBarLayout.Behavior {

    public static Method scrollMethod;
    public static Method flingMethod;
    public static Method canDragViewMethod;
    public static Method getMaxDragOffsetMethod;
    static {
        try {
            // Each lookup has its own try, so one failure leaves the others set. A null field then
            // makes hasMissingMethods true.
            scrollMethod = ReflectUtils.getDeclaredMethod(Class.forName("android.support.design.widget.HeaderBehavior"), "scroll",
                    CoordinatorLayout.class, View.class, int.class, int.class, int.class);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            flingMethod = ReflectUtils.getDeclaredMethod(Class.forName("android.support.design.widget.HeaderBehavior"), "fling",
                    CoordinatorLayout.class, View.class, int.class, int.class, float.class);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            canDragViewMethod = ReflectUtils.getDeclaredMethod(AppBarLayout.Behavior.class.getSuperclass(), "canDragView", AppBarLayout.class);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        try {
            getMaxDragOffsetMethod = ReflectUtils.getDeclaredMethod(AppBarLayout.Behavior.class.getSuperclass(), "getMaxDragOffset", AppBarLayout.class);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Holds the HeaderBehavior scroller read by reflection; it stays null until abortScrolling
     * reads it successfully.
     */
    public Object scroller;

    public boolean isDragging;
    /**
     * -1 means no pointer is tracked. A touchSlop of -1 means the slop has not yet been read from
     * ViewConfiguration.
     */
    public int activePointerId = -1;
    public int lastTouchX;
    public int lastTouchY;
    public int initialTouchY;
    public int touchSlop = -1;

    public VelocityTracker velocityTracker;

    public MyAppBarLayoutBehavior() {
        super();
    }

    public MyAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean canDragView(AppBarLayout view) {
        return ReflectUtils.invokeBooleanMethod(this, canDragViewMethod, view);
    }

    private int getMaxDragOffset(AppBarLayout view) {
        return ReflectUtils.invokeIntMethod(this, getMaxDragOffsetMethod, view);
    }

    private int getScrollRangeForDragFling(AppBarLayout view) {
        return view.getTotalScrollRange();
    }

    public final boolean invokeFling(CoordinatorLayout parent,
                                     AppBarLayout header,
                                     int minOffset,
                                     int maxOffset,
                                     float velocityY) {
        return ReflectUtils.invokeBooleanMethod(this, flingMethod, parent, header, minOffset, maxOffset, velocityY);
    }

    public final boolean hasMissingMethods() {
        return scrollMethod == null || flingMethod == null || canDragViewMethod == null || getMaxDragOffsetMethod == null;
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        if (hasMissingMethods()) {
            return super.onInterceptTouchEvent(parent, child, ev);
        }
        // The slop depends on the display, so it is read from the parent's context on first use
        // and cached.
        if (touchSlop < 0) {
            touchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
        }
        // While dragging, a plain MOVE is claimed at once, before the switch and before the
        // velocity tracker sees it.
        if (ev.getAction() == MotionEvent.ACTION_MOVE && isDragging) {
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isDragging = false;
                int x = (int) ev.getX();
                int y = (int) ev.getY();
                // A new touch stops any fling still moving the bar before the code decides whether
                // this gesture may drag it.
                abortScrolling();
                if (canDragView(child) && parent.isPointInChildBounds(child, x, y)) {
                    lastTouchX = x;
                    initialTouchY = y;
                    lastTouchY = y;
                    activePointerId = ev.getPointerId(0);
                    ensureVelocityTracker();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (activePointerId == -1) {
                    break;
                }
                int pointerIndex = ev.findPointerIndex(activePointerId);
                if (pointerIndex == -1) {
                    break;
                }
                x = (int) ev.getX(pointerIndex);
                y = (int) ev.getY(pointerIndex);
                int dx = Math.abs(x - lastTouchX);
                int dy = Math.abs(y - lastTouchY);
                // Dragging starts when three things hold: vertical travel exceeds the slop, it is
                // more than 1.25 times the horizontal travel (dy * 0.8 > dx), and the bar is
                // already offset or the finger moves up. With slop 8, dy 20 and dx 10 give 16 >
                // 10, so dragging starts; dx 25 would not.
                if (!isDragging && dy > touchSlop && (dy * 0.8f) > dx && (getTopAndBottomOffset() != 0 || y < lastTouchY)) {
                    isDragging = true;
                    lastTouchX = x;
                    // The reference point moves to one slop past the start, so the first step
                    // leaves out the slop distance. Start 100, finger at 120 and slop 8 give
                    // lastTouchY 108 and a first step of 108 - 120 = -12.
                    lastTouchY = y - initialTouchY > 0 ?
                            initialTouchY + touchSlop :
                            initialTouchY - touchSlop;
                }
                if (isDragging) {
                    final int dragOffset = lastTouchY - y;
                    lastTouchY = y;
                    // A downward finger gives a negative dy. The offset is bounded by
                    // getMaxDragOffset as minimum and 0 as maximum.
                    invokeScroll(parent, child, dragOffset, getMaxDragOffset(child), 0);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isDragging = false;
                activePointerId = -1;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            default:
                break;
        }

        if (velocityTracker != null) {
            velocityTracker.addMovement(ev);
        }

        if (isDragging) {
            // Asks the coordinator and its ancestors not to intercept while this drag is active.
            parent.requestDisallowInterceptTouchEvent(true);
        }

        // Intercepting only once dragging has started lets taps and sideways swipes reach the
        // children.
        return isDragging;
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        if (hasMissingMethods()) {
            return super.onTouchEvent(parent, child, ev);
        }
        if (touchSlop < 0) {
            touchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
        }
        int pointerIndex;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                int x = (int) ev.getX();
                int y = (int) ev.getY();
                abortScrolling();
                if (parent.isPointInChildBounds(child, x, y) && canDragView(child)) {
                    lastTouchX = x;
                    initialTouchY = y;
                    lastTouchY = y;
                    activePointerId = ev.getPointerId(0);
                    ensureVelocityTracker();
                } else {
                    // A touch outside the bar, or on a bar that cannot be dragged, is not
                    // consumed.
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                pointerIndex = ev.findPointerIndex(activePointerId);
                if (pointerIndex == -1) {
                    // A pointer id that cannot be found, including -1, ends handling of this
                    // event.
                    return false;
                }
                x = (int) ev.getX(pointerIndex);
                y = (int) ev.getY(pointerIndex);
                int dx = Math.abs(x - lastTouchX);
                int dy = Math.abs(y - lastTouchY);
                if (!isDragging && dy > touchSlop && (dy * 0.8f) > dx && (getTopAndBottomOffset() != 0 || y < lastTouchY)) {
                    isDragging = true;
                    lastTouchX = x;
                    lastTouchY = y - initialTouchY > 0 ?
                            initialTouchY + touchSlop :
                            initialTouchY - touchSlop;
                }
                if (isDragging) {
                    final int dragOffset = lastTouchY - y;
                    lastTouchY = y;
                    invokeScroll(parent, child, dragOffset, getMaxDragOffset(child), 0);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (velocityTracker != null) {
                    velocityTracker.addMovement(ev);
                    // Velocity is in pixels per second. The fling is bounded between minus the
                    // total scroll range and 0.
                    velocityTracker.computeCurrentVelocity(1000);
                    final float yvel = velocityTracker.getYVelocity(activePointerId);
                    invokeFling(parent, child, -getScrollRangeForDragFling(child), 0, yvel);
                }
            // UP falls through to here after the fling, so both UP and CANCEL clear the drag state
            // and recycle the tracker.
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                activePointerId = -1;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            default:
                break;
        }

        if (velocityTracker != null) {
            velocityTracker.addMovement(ev);
        }

        if (isDragging) {
            parent.requestDisallowInterceptTouchEvent(true);
        }

        // Every event that gets past the DOWN check is reported as consumed.
        return true;
    }

    public final int invokeScroll(CoordinatorLayout coordinatorLayout,
                                  AppBarLayout header,
                                  int dy,
                                  int minOffset,
                                  int maxOffset) {
        return ReflectUtils.invokeIntMethod(this, scrollMethod, coordinatorLayout, header, dy, minOffset, maxOffset);
    }

    public final void ensureVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    /**
     * The scroller field is read lazily and retried while it is still null. Whichever scroller
     * type it holds is stopped only if still running. MyCoordinatorLayout also calls this on each
     * new touch.
     */
    public void abortScrolling() {
        if (scroller == null) {
            try {
                scroller = ReflectUtils.getFieldValue(this, Class.forName("android.support.design.widget.HeaderBehavior"), "scroller");
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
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

}
