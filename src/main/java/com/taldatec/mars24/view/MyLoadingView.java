/*
 * Spins the whole view continuously while it is both attached to a window and visible, and stops
 * as soon as either condition ends. The constructor reads rotationPeriod from the attributes.
 * onAttachedToWindow, onDetachedFromWindow and setVisibility then start or stop a single shared
 * animator.
 */
package com.taldatec.mars24.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.taldatec.mars24.R;

public class MyLoadingView extends View {

    //<editor-fold desc="实现细节">

    public int rotationPeriod = 960;

    /**
     * Non-null only while spinning; startRotation does nothing when an animator already exists.
     */
    public ValueAnimator rotationAnimator;
    /**
     * Tracks attachment so that setVisibility(VISIBLE) does not start spinning a detached view.
     */
    public boolean attached;

    private void applyAnimatedRotation(ValueAnimator animator) {
        float rotation = (float) animator.getAnimatedValue();
        setRotation(rotation);
    }

    public final void stopRotation() {
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
            rotationAnimator = null;
        }
    }

    /**
     * Attribute 0 overrides the period, in ms, for one full turn; the default is 960.
     */
    public final void loadAttributes(Context context, @Nullable AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MyLoadingView);
            rotationPeriod = ta.getInt(0, rotationPeriod);
            ta.recycle();
        }
    }

    public final void startRotation() {
        if (rotationAnimator == null) {
            // Runs 100000 turns over 100000 periods, so one turn takes rotationPeriod ms; with
            // 960, one cycle lasts 96,000,000 ms. The end angle is a multiple of 360, so each
            // restart at 0 looks identical.
            rotationAnimator = ValueAnimator.ofFloat(0, 360 * 100000);
            rotationAnimator.setDuration(100000L * rotationPeriod);
            rotationAnimator.setInterpolator(new LinearInterpolator());
            rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rotationAnimator.setRepeatMode(ValueAnimator.RESTART);
            rotationAnimator.addUpdateListener(this::applyAnimatedRotation);
            rotationAnimator.start();
        }
    }

    //</editor-fold>

    //<editor-fold desc="生命周期">

    public MyLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        if (getVisibility() == VISIBLE) {
            startRotation();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        attached = false;
        stopRotation();
        super.onDetachedFromWindow();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            if (attached) {
                startRotation();
            }
        } else {
            stopRotation();
        }
    }

    //</editor-fold>

}
