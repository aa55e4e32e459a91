/*
 * Keeps a fractional scroll position counted in rows and moves it by drag, fling and snap
 * animations through a Scroller. The listener is called only when a settled row gives a value
 * other than the one last reported or set.
 */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

/**
 * Stand-in for the wheel view of com.contrarywind:wheelview, which no registry serves: a vertical
 * wheel of whole numbers that scrolls by drag or fling, settles on one value and reports it.
 * Only what the app and WheelTime use.
 */
public class WheelView extends View {

    /**
     * Only FILL exists in this stub, and onDraw draws that divider whatever dividerType holds; the
     * library's enum also has WRAP.
     */
    public enum DividerType { FILL }

    /**
     * Gets the wheel's number itself, unlike the library's selection listener, which gets the
     * selected item's index and leaves reading the value to the adapter.
     */
    public interface OnValueChangedListener {
        void onValueChanged(WheelView wheel, int value);
    }

    // Look; WheelTime sets these, then invalidates or relayouts.
    public String label = "";
    /** True shows the label on the centre row only, false after every value. */
    public boolean centerLabel = true;
    public boolean cyclic;
    public boolean alphaGradient;
    public int itemsVisible = 7;
    public float lineSpacingMultiplier = 1.6f;
    public int textColorOut = 0xffa8a8a8;
    public int textColorCenter = 0xff2a2a2a;
    public int dividerColor = 0xffd5d5d5;
    public DividerType dividerType = DividerType.FILL;
    public int gravity = Gravity.CENTER;
    public OnValueChangedListener listener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final GestureDetector gestures;
    private int min;
    private int max;
    /** Scroll position in rows: row 0 is min. */
    private float position;
    private int reported;
    /** Moves the wheel along with the scroller, one step per frame. */
    private final Runnable animation = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                setPosition(scroller.getCurrY() / getItemHeight());
                if (scroller.isFinished()) {
                    settle();
                } else {
                    postOnAnimation(this);
                }
            }
        }
    };

    /**
     * attrs goes only to View here; the library's WheelView also reads its gravity, text colours,
     * text size and line spacing from styled attributes.
     */
    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        setTextSize(16);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                setPosition(position + dy / getItemHeight());
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                float h = getItemHeight();
                int low = cyclic ? Integer.MIN_VALUE / 2 : 0;
                int high = cyclic ? Integer.MAX_VALUE / 2 : (int) ((max - min) * h);
                scroller.fling(0, (int) (position * h), 0, (int) -vy, 0, 0, low, high);
                postOnAnimation(animation);
                return true;
            }
        });
        // A finger held still and then moved still turns the wheel.
        gestures.setIsLongpressEnabled(false);
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        invalidate();
    }

    /** size in dp */
    public void setTextSize(float size) {
        paint.setTextSize(size * getResources().getDisplayMetrics().density);
        requestLayout();
    }

    public float getItemHeight() {
        return paint.getTextSize() * lineSpacingMultiplier;
    }

    /** Shows min..max with value in the centre, without reporting it. */
    public void setRange(int min, int max, int value) {
        scroller.forceFinished(true);
        this.min = min;
        this.max = max;
        reported = value;
        position = value - min;
        invalidate();
    }

    public int getValue() {
        int count = max - min + 1;
        int row = Math.round(position);
        return min + (cyclic ? Math.floorMod(row, count) : Math.max(0, Math.min(count - 1, row)));
    }

    private void setPosition(float rows) {
        position = cyclic ? rows : Math.max(0, Math.min(max - min, rows));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestures.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            settle();
        }
        return true;
    }

    /** Snaps to the nearest row, then reports a changed value. */
    private void settle() {
        float h = getItemHeight();
        int target = (int) (Math.round(position) * h);
        int now = (int) (position * h);
        if (Math.abs(target - now) > 1) {
            scroller.startScroll(0, now, 0, target - now);
            postOnAnimation(animation);
            return;
        }
        position = Math.round(position);
        invalidate();
        int value = getValue();
        if (value != reported) {
            reported = value;
            if (listener != null) {
                listener.onValueChanged(this, value);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (getItemHeight() * itemsVisible) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getItemHeight();
        float centerY = getHeight() / 2f;
        int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        float x;
        if (horizontal == Gravity.LEFT) {
            paint.setTextAlign(Paint.Align.LEFT);
            x = getPaddingLeft();
        } else if (horizontal == Gravity.RIGHT) {
            paint.setTextAlign(Paint.Align.RIGHT);
            x = getWidth() - getPaddingRight();
        } else {
            paint.setTextAlign(Paint.Align.CENTER);
            x = getWidth() / 2f;
        }
        int count = max - min + 1;
        int half = itemsVisible / 2 + 1;
        int first = (int) Math.floor(position);
        for (int row = first - half; row <= first + half + 1; row++) {
            int index = cyclic ? Math.floorMod(row, count) : row;
            if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + (row - position) * h;
            float distance = Math.abs(y - centerY) / h;
            boolean center = distance < 0.5f;
            paint.setColor(center ? textColorCenter : textColorOut);
            if (alphaGradient) {
                paint.setAlpha((int) (paint.getAlpha() * Math.max(0f, 1f - distance / half)));
            }
            String text = (min + index) + (centerLabel && !center ? "" : label);
            canvas.drawText(text, x, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
        // FILL: the two lines around the centre row span the whole width.
        paint.setColor(dividerColor);
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, paint);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, paint);
    }
}
