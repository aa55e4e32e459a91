package app.glide;

import android.graphics.Bitmap;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;

import e.c.a.p.m;
import e.c.a.p.q.c.k_2;

/**
 * Each override narrows the return type to ImageOptions, so a chain started here keeps this type
 * and ImageRequest can keep treating its options as ImageOptions. Every override only casts what
 * the superclass returns, so a superclass result of another type fails with ClassCastException.
 */
public final class ImageOptions extends e.c.a.t.g_2 implements Cloneable {

    @CheckResult
    @Override
    @NonNull
    public final ImageOptions Q() {
        return (ImageOptions) super.Q();
    }

    @CheckResult
    @Override
    @NonNull
    public final ImageOptions R() {
        return (ImageOptions) super.R();
    }

    @CheckResult
    @Override
    @NonNull
    public final ImageOptions X(int width, int height) {
        return (ImageOptions) super.X(width, height);
    }

    @CheckResult
    @Override
    @NonNull
    public final ImageOptions Y(@DrawableRes int resId) {
        return (ImageOptions) super.Y(resId);
    }

    @CheckResult
    @Override
    @NonNull
    public final ImageOptions Z(@NonNull e.c.a.i_2 priority) {
        return (ImageOptions) super.Z(priority);
    }

    @CheckResult
    @Override
    @NonNull
    public final <Y> ImageOptions d0(@NonNull e.c.a.p.i_2<Y> option, @NonNull Y y) {
        return (ImageOptions) super.d0(option, y);
    }

    @CheckResult
    @Override
    @NonNull
    public final ImageOptions e0(@NonNull e.c.a.p.g_2 signature) {
        return (ImageOptions) super.e0(signature);
    }

    @CheckResult
    @Override
    @NonNull
    public final ImageOptions g0(@FloatRange(from = 0.0d, to = 1.0d) float sizeMultiplier) {
        return (ImageOptions) super.g0(sizeMultiplier);
    }

    @CheckResult
    @Override
    @NonNull
    public final ImageOptions h0(boolean skip) {
        return (ImageOptions) super.h0(skip);
    }

    @CheckResult
    @Override
    @NonNull
    public final ImageOptions i0(@NonNull m<Bitmap> transform) {
        return (ImageOptions) super.i0(transform);
    }

    @CheckResult
    @SafeVarargs
    @NonNull
    public final ImageOptions setTransforms(@NonNull m<Bitmap>... transform) {
        return (ImageOptions) super.m0(transform);
    }

    @CheckResult
    @Override
    @NonNull
    public final ImageOptions n0(boolean enabled) {
        return (ImageOptions) super.n0(enabled);
    }


    @CheckResult
    @Override
    @NonNull
    public final ImageOptions a(@NonNull e.c.a.t.g_2 options) {
        return (ImageOptions) super.a(options);
    }

    @NonNull
    @Override
    public final ImageOptions b() {
        return (ImageOptions) super.b();
    }

    @CheckResult
    @NonNull
    public final ImageOptions setCenterInside() {
        return (ImageOptions) super.c();
    }


    /**
     * Public and cast back, so copies keep the ImageOptions type.
     */
    @CheckResult
    @Override
    public final ImageOptions clone() {
        return (ImageOptions) super.clone();
    }

    @CheckResult
    @Override
    @NonNull
    public final ImageOptions e(@NonNull Class<?> aClass) {
        return (ImageOptions) super.e(aClass);
    }

    @CheckResult
    @Override
    @NonNull
    public final ImageOptions g(@NonNull e.c.a.p.o.i_2 diskCacheStrategy) {
        return (ImageOptions) super.g(diskCacheStrategy);
    }

    @CheckResult
    @NonNull
    public final ImageOptions setNoTransition() {
        return (ImageOptions) super.i();
    }

    @CheckResult
    @Override
    @NonNull
    public final ImageOptions j(@NonNull k_2 strategy) {
        return (ImageOptions) super.j(strategy);
    }

    @CheckResult
    @Override
    @NonNull
    public final ImageOptions k(@DrawableRes int resId) {
        return (ImageOptions) super.k(resId);
    }

    @CheckResult
    @NonNull
    public final ImageOptions setCircleCrop() {
        return (ImageOptions) super.l();
    }

    /**
     * Unlike its neighbours this ignores the superclass result and returns this, so no cast is
     * needed and the caller keeps the same object.
     */
    @Override
    @NonNull
    public final ImageOptions O() {
        super.O();
        return this;
    }

    @CheckResult
    @Override
    @NonNull
    public final ImageOptions P() {
        return (ImageOptions) super.P();
    }

}
