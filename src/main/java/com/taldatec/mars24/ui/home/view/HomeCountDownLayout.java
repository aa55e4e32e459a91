/*
 * Shows a live countdown to a fixed end time as day, hour, minute and second fields, and hides
 * itself once that time has passed or the view is detached. updateCountDown is the single refresh
 * path. setEndTime, attachment and its own Handler tick all call it, and while time remains it
 * reposts itself every 500 ms. Detaching clears attached and drops pending ticks, so the loop runs
 * only while the view is attached.
 */
package com.taldatec.mars24.ui.home.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldatec.mars24.R;

import app.util.ViewPaddingUtils;

/**
 * 首页bar
 */
public class HomeCountDownLayout extends LinearLayout {
    /**
     * Target instant in seconds since the epoch, compared with the current time in milliseconds
     * divided by 1000.
     */
    public long endTime;
    public boolean attached = false;

    /**
     * Main-looper handler that carries the repeating updateTask; stopCountDown clears everything
     * queued on it.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public Runnable updateTask = () -> updateCountDown();

    public HomeCountDownLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Uses the measured height, falls back to the layout-param height before layout, and returns 0
     * when neither is positive.
     */
    public final int getViewHeight(View v) {
        if (v.getHeight() > 0) {
            return v.getHeight();
        } else if (v.getLayoutParams() != null && v.getLayoutParams().height > 0){
            return v.getLayoutParams().height;
        } else {
            return 0;
        }
    }

    /**
     * Widens the day field for long counts. Below 100 days the height is used as is, below 1000 it
     * is scaled by 1.1, and otherwise by 1.2, truncated to int. A height of 40 with 250 days gives
     * 44.
     */
    public final int getScaledHeight(View v, int day) {
        int h = getViewHeight(v);
        if (day < 100) {
            return h;
        } else if (day < 1000) {
            return (int)(h * 1.1);
        } else {
            return (int)(h * 1.2);
        }
    }

    public final void updateCountDown() {
        boolean countError = true;
        if (attached) {
            long currentSec = System.currentTimeMillis() / 1000;
            // Once endTime is reached no tick is posted and countError stays true, so the bar
            // stops and hides.
            if (endTime > currentSec) {
                // keep a single pending tick
                handler.removeCallbacks(updateTask);
                handler.postDelayed(updateTask, 500);
                TextView dayText = (TextView) findViewById(R.id.day_text);
                View symbolView = findViewById(R.id.symbol_image);
                TextView hourText = (TextView) findViewById(R.id.hour_text);
                TextView minuteText = (TextView) findViewById(R.id.minute_text);
                TextView secondText = (TextView) findViewById(R.id.second_text);
                if (dayText != null) {
                    long remainSec = endTime - currentSec;
                    // Splits the remaining seconds; 90061 seconds yields 1 day, 1 hour, 1 minute
                    // and 1 second.
                    int day = (int)(remainSec / (24 * 3600));
                    int hour = (int)(remainSec % (24 * 3600) / 3600);
                    int minute = (int)(remainSec % 3600 / 60);
                    int second = (int)(remainSec % 60);
                    // With less than a day left, the day field and its symbol go INVISIBLE, which
                    // keeps their space in the row.
                    if (day > 0) {
                        dayText.setText(String.format("%02d", day));
                        dayText.setVisibility(VISIBLE);
                        symbolView.setVisibility(VISIBLE);
                        ViewPaddingUtils.setLayoutWidth(dayText, getScaledHeight(dayText, day));
                    } else {
                        dayText.setVisibility(INVISIBLE);
                        symbolView.setVisibility(INVISIBLE);
                    }
                    hourText.setText(String.format("%02d", hour));
                    minuteText.setText(String.format("%02d", minute));
                    secondText.setText(String.format("%02d", second));
                }
                countError = false;
            }
        }
        if (countError) {
            stopCountDown();
            setVisibility(INVISIBLE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    public final void stopCountDown() {
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // attached must be set before the update, or updateCountDown would treat the view as
        // detached and hide it.
        attached = true;
        updateCountDown();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        stopCountDown();
    }

    public void setEndTime(long end) {
        endTime = end;
        updateCountDown();
    }
}
