/*
 * Narrows Glide's RequestOptions so that each builder call returns ImageOptions and a chain keeps
 * this type. Each override delegates to the superclass and casts the result; the casts hold as
 * long as the superclass returns the receiver or a copy of the same runtime class. ImageRequest
 * and ImageRequests convert any other RequestOptions into this type with new
 * ImageOptions().apply(other).
 */
package app.glide;

import android.graphics.Bitmap;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * The casts in clone() and autoClone() hold only while the superclass makes its copy through
 * Object.clone, which keeps the runtime class.
 */
public final class ImageOptions extends RequestOptions implements Cloneable {

    @CheckResult
    @Override
    @NonNull
    public final ImageOptions optionalCenterInside() {
        return (ImageOptions) super.optionalCenterInside();
    }

    @CheckResult
    @Override
    @NonNull
    public final ImageOptions optionalFitCenter() {
        return (ImageOptions) super.optionalFitCenter();
    }

    @CheckResult
    @Override
    @NonNull
    public final ImageOptions override(int width, int height) {
        return (ImageOptions) super.override(width, height);
    }

    @CheckResult
    @Override
    @NonNull
    public final ImageOptions placeholder(@DrawableRes int resId) {
        return (ImageOptions) super.placeholder(resId);
    }

    @CheckResult
    @Override
    @NonNull
    public final ImageOptions priority(@NonNull Priority priority) {
        return (ImageOptions) super.priority(priority);
    }

    @CheckResult
    @Override
    @NonNull
    public final <Y> ImageOptions set(@NonNull Option<Y> option, @NonNull Y y) {
        return (ImageOptions) super.set(option, y);
    }

    @CheckResult
    @Override
    @NonNull
    public final ImageOptions signature(@NonNull Key signature) {
        return (ImageOptions) super.signature(signature);
    }

    /**
     * The annotation documents the expected range of 0 to 1 inclusive; this method passes the
     * value on without checking it.
     */
    @CheckResult
    @Override
    @NonNull
    public final ImageOptions sizeMultiplier(@FloatRange(from = 0.0d, to = 1.0d) float sizeMultiplier) {
        return (ImageOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @CheckResult
    @Override
    @NonNull
    public final ImageOptions skipMemoryCache(boolean skip) {
        return (ImageOptions) super.skipMemoryCache(skip);
    }

    @CheckResult
    @Override
    @NonNull
    public final ImageOptions transform(@NonNull Transformation<Bitmap> transform) {
        return (ImageOptions) super.transform(transform);
    }

    /**
     * It has a different name from the inherited transforms, so it does not override it. The whole
     * varargs array goes to super.transforms, which applies the transformations in the order
     * given.
     */
    @CheckResult
    @SafeVarargs
    @NonNull
    public final ImageOptions setTransforms(@NonNull Transformation<Bitmap>... transform) {
        return (ImageOptions) super.transforms(transform);
    }

    @CheckResult
    @Override
    @NonNull
    public final ImageOptions useAnimationPool(boolean enabled) {
        return (ImageOptions) super.useAnimationPool(enabled);
    }


    /**
     * Merges another options object into this one. Callers use new ImageOptions().apply(other) to
     * turn a plain RequestOptions into this type.
     */
    @CheckResult
    @Override
    @NonNull
    public final ImageOptions apply(@NonNull RequestOptions options) {
        return (ImageOptions) super.apply(options);
    }

    @NonNull
    @Override
    public final ImageOptions autoClone() {
        return (ImageOptions) super.autoClone();
    }

    @CheckResult
    @NonNull
    public final ImageOptions setCenterInside() {
        return (ImageOptions) super.centerCrop();
    }


    @CheckResult
    @Override
    public final ImageOptions clone() {
        return (ImageOptions) super.clone();
    }

    @CheckResult
    @Override
    @NonNull
    public final ImageOptions decode(@NonNull Class<?> aClass) {
        return (ImageOptions) super.decode(aClass);
    }

    @CheckResult
    @Override
    @NonNull
    public final ImageOptions diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (ImageOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    /**
     * Maps to dontAnimate on the superclass; ImageRequest.setNoTransitionOption reaches it.
     */
    @CheckResult
    @NonNull
    public final ImageOptions setNoTransition() {
        return (ImageOptions) super.dontAnimate();
    }

    @CheckResult
    @Override
    @NonNull
    public final ImageOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (ImageOptions) super.downsample(strategy);
    }

    @CheckResult
    @Override
    @NonNull
    public final ImageOptions error(@DrawableRes int resId) {
        return (ImageOptions) super.error(resId);
    }

    /**
     * Wraps circleCrop; ImageRequest.setCircleCropOption is the caller.
     */
    @CheckResult
    @NonNull
    public final ImageOptions setCircleCrop() {
        return (ImageOptions) super.circleCrop();
    }

    @Override
    @NonNull
    public final ImageOptions lock() {
        super.lock();
        return this;
    }

    @CheckResult
    @Override
    @NonNull
    public final ImageOptions optionalCenterCrop() {
        return (ImageOptions) super.optionalCenterCrop();
    }

}
