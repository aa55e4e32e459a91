/*
 * Extends RecyclerView with the same touch handling as the scroll view in this package, made to
 * work in either scroll direction. It adds a height cap, draw hooks and its own attached-to-window
 * flag. handleTouch runs from both touch entry points unless touchDisabled is set. It records a
 * screen-based velocity that fling uses when hooking is enabled, and it claims a drag from
 * ancestors when movement along a direction the layout manager can scroll passes the touch slop.
 * onMeasure caps the height at maxHeight, draw wraps the normal drawing between listener calls,
 * and attach and detach keep the flag and an optional window listener in step. Item animations are
 * switched off at construction.
 */
package com.taldatec.mars24.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.view.animation.Interpolator;

import app.util.ReflectUtils;

public class MyRecyclerView extends RecyclerView {

    //<editor-fold desc="固定成员">

    public interface DrawListener {
        void drawBackground(RectF rect, Canvas canvas);

        void drawForeground(RectF rect, Canvas canvas);
    }

    //</editor-fold>

    //<editor-fold desc="实现细节">

    public boolean attachedToWindow = false;
    /**
     * A maxHeight of 0 or less leaves measuring unchanged.
     */
    public int downX, downY, touchSlop, maxHeight;
    public DrawListener onDrawListener = null;
    /**
     * A shared rectangle, reset to the full view bounds before each listener call.
     */
    public RectF drawBounds = new RectF();
    /**
     * When true, both touch entry points return false without handling the event or passing it on
     * to the parent class.
     */
    public boolean touchDisabled = false;
    public boolean dragging = false, touchHandlingEnabled = true, hookVelocityBehavior = false;
    public VelocityTracker velocityTracker;
    public int flingVelocity = 0;
    public int maxFlingVelocity = Integer.MAX_VALUE;
    public ViewTreeObserver.OnWindowAttachListener windowAttachListener;

    /**
     * Zero durations make item adds, changes, moves and removals take effect at once, with no
     * animation.
     */
    public final void disableItemAnimations() {
        getItemAnimator().setAddDuration(0);
        getItemAnimator().setChangeDuration(0);
        getItemAnimator().setMoveDuration(0);
        getItemAnimator().setRemoveDuration(0);
    }

    /**
     * attrs is not read here; hooking and touch handling keep their field defaults unless their
     * setters are called.
     */
    public final void init(Context context, AttributeSet attrs) {
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        disableItemAnimations();
    }

    public final void handleTouch(MotionEvent event, boolean fromView) {
        // Without a layout manager, or while layout is frozen, neither velocity tracking nor drag
        // claiming runs, but the event still reaches the parent class.
        if (isLayoutFrozen() || getLayoutManager() == null) {
            return;
        }
        final boolean canScrollV = getLayoutManager().canScrollVertically();
        final boolean canScrollH = getLayoutManager().canScrollHorizontally();
        if (hookVelocityBehavior) {
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            }
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // Resets the tracker for the new gesture; a running fling is not stopped here.
                velocityTracker.clear();
                flingVelocity = 0;
            }
            // 以屏幕原始 Y 坐标记录速度
            MotionEvent mEvent = MotionEvent.obtain(event);
            // Uses the raw screen Y so the velocity ignores movement of the view itself; the copy
            // is recycled after being added.
            mEvent.setLocation(mEvent.getX(), event.getRawY());
            velocityTracker.addMovement(mEvent);
            mEvent.recycle();
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                // Pixels per second, capped at maxFlingVelocity and negated so that an upward
                // finger gives a positive fling; 0 when the layout manager cannot scroll
                // vertically.
                flingVelocity = (int) (canScrollV ? -velocityTracker.getYVelocity() : 0);
            }
        }
        if (touchHandlingEnabled) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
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
                        // A direction counts only when it is both dominant and scrollable. Example
                        // with a slop of 16: down at (100, 100) and a move to (140, 110) gives dx
                        // 40 and dy 10, which a horizontal list claims but a vertical one does
                        // not.
                        if ((canScrollV && dy > dx && dy > touchSlop)
                                || (canScrollH && dx > dy && dx > touchSlop)) {
                            dragging = true;
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    dragging = false;
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
        }
    }

    //</editor-fold>

    //<editor-fold desc="设置方法">

    public void setTouchHandlingEnabled(boolean enabled) {
        touchHandlingEnabled = enabled;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void setInterpolator(Interpolator interpolator) {
        // Reads private fields of RecyclerView and its flinger by reflection, and sets the
        // interpolator on both the flinger and its scroller. If the flinger cannot be read,
        // nothing changes.
        Object ref = ReflectUtils.getFieldValue(this, RecyclerView.class, "mViewFlinger");
        if (ref != null) {
            ReflectUtils.setFieldValue(ref, ref.getClass(), "mInterpolator", interpolator);
            Object scroller = ReflectUtils.getFieldValue(ref, ref.getClass(), "mScroller");
            if (scroller != null) {
                ReflectUtils.setFieldValue(scroller, scroller.getClass(), "mInterpolator", interpolator);
            }
        }
    }

    public void setOnDrawListener(DrawListener listener) {
        onDrawListener = listener;
        // Clearing the will-not-draw flag makes sure draw runs, so the listener is called even
        // when there is no background.
        setWillNotDraw(false);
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

    public int getMaxHeight() {
        return maxHeight;
    }

    //</editor-fold>

    //<editor-fold desc="生命周期">

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // Caps when the offered size exceeds maxHeight or the spec is unbounded. Example: maxHeight
        // 600 with a 1000 spec becomes AT_MOST 600, while a 400 spec is passed through unchanged.
        if (maxHeight > 0) {
            int size = MeasureSpec.getSize(heightSpec);
            if (size > maxHeight || MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED) {
                heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
            }
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    @Override
    public void draw(Canvas canvas) {
        if (onDrawListener != null) {
            // The bounds are rebuilt before each call because a listener may change the shared
            // rectangle. The foreground call runs after super.draw has drawn the children and
            // decorations.
            int w = getWidth(), h = getHeight();
            drawBounds.left = 0;
            drawBounds.top = 0;
            drawBounds.right = w;
            drawBounds.bottom = h;
            onDrawListener.drawBackground(drawBounds, canvas);
            super.draw(canvas);
            drawBounds.left = 0;
            drawBounds.top = 0;
            drawBounds.right = w;
            drawBounds.bottom = h;
            onDrawListener.drawForeground(drawBounds, canvas);
        } else {
            super.draw(canvas);
        }
    }

    @Override
    public void onAttachedToWindow() {
        // Set before the parent class runs, so isAttachedToWindow already reports true during its
        // attach work; the listener is told afterwards.
        attachedToWindow = true;
        super.onAttachedToWindow();
        if (windowAttachListener != null) {
            windowAttachListener.onWindowAttached();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // The flag is cleared and the tracker recycled before the parent class detaches;
        // handleTouch obtains a new tracker lazily.
        attachedToWindow = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        super.onDetachedFromWindow();
        if (windowAttachListener != null) {
            windowAttachListener.onWindowDetached();
        }
    }

    @Override
    public boolean isAttachedToWindow() {
        // Reports the flag kept by the attach and detach callbacks rather than the framework's own
        // state.
        return attachedToWindow;
    }

    public void setWindowAttachListener(ViewTreeObserver.OnWindowAttachListener listener) {
        windowAttachListener = listener;
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        if (hookVelocityBehavior) {
            // Only the vertical velocity is replaced; horizontal flings keep the framework's
            // value. The tracked value is 0 if no up has been seen since the last down.
            velocityY = flingVelocity;
        }
        return super.fling(velocityX, velocityY);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (touchDisabled) {
            // Returning false here means the event is never intercepted, so children still receive
            // it.
            return false;
        }
        handleTouch(event, false);
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchDisabled) {
            return false;
        }
        handleTouch(event, true);
        return super.onTouchEvent(event);
    }

    //</editor-fold>

}
