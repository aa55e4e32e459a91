/*
 * Extends Glide's RequestBuilder so that chains stay typed as ImageRequest and option setters
 * store ImageOptions. ImageRequests.as creates instances, and ImageUtils uses the named setters
 * for cache strategy, placeholders, transitions and transformations before calling into(). Setters
 * that touch options write the inherited requestOptions field; the other methods call super for
 * its effect and return this.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request builder whose option setters each replace the inherited field requestOptions with an
 * ImageOptions.
 */
public class ImageRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * The arguments go straight to RequestBuilder; ImageRequests.as passes its Glide instance,
     * itself as the manager, and its context.
     */
    public ImageRequest(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @CheckResult
    @NonNull
    public ImageRequest<TranscodeType> setNoTransitionOption() {
        // If getMutableOptions() is already an ImageOptions it is chained directly. Otherwise
        // requestOptions first goes through apply() on a new ImageOptions, so after any setter it
        // holds an ImageOptions. The result is assigned back because the returned object, not the receiver, is what is kept.
        // The setters below follow the same pattern.
        if (getMutableOptions() instanceof ImageOptions) {
            requestOptions = ((ImageOptions) getMutableOptions()).setNoTransition();
        } else {
            requestOptions = new ImageOptions().apply(requestOptions).setNoTransition();
        }
        return this;
    }

    /**
     * resId is the drawable shown while the image loads; ImageUtils.load passes the same id here
     * and to setErrorPlaceholder.
     */
    @CheckResult
    @NonNull
    public ImageRequest<TranscodeType> setPlaceholderOption(@DrawableRes int resId) {
        if (getMutableOptions() instanceof ImageOptions) {
            requestOptions = ((ImageOptions) getMutableOptions()).placeholder(resId);
        } else {
            requestOptions = new ImageOptions().apply(requestOptions).placeholder(resId);
        }
        return this;
    }


    @CheckResult
    @NonNull
    public ImageRequest<TranscodeType> setCircleCropOption() {
        if (getMutableOptions() instanceof ImageOptions) {
            requestOptions = ((ImageOptions) getMutableOptions()).setCircleCrop();
        } else {
            requestOptions = new ImageOptions().apply(requestOptions).setCircleCrop();
        }
        return this;
    }


    /**
     * listener replaces any listeners set earlier, while addListener below appends one.
     */
    @Override
    @CheckResult
    @NonNull
    public ImageRequest<TranscodeType> listener(@Nullable RequestListener<TranscodeType> requestListener) {
        // The cast holds only while listener returns an ImageRequest.
        return (ImageRequest<TranscodeType>) super.listener(requestListener);
    }

    /**
     * load, addListener and apply call super only for its effect and return this, so the chain keeps the
     * ImageRequest type without a cast.
     */
    @Override
    @CheckResult
    @NonNull
    public ImageRequest<TranscodeType> load(@Nullable Object object) {
        super.load(object);
        return this;
    }

    /**
     * Needed apart from load(Object) because RequestBuilder has its own String overload; without
     * this override, load(String) would return the base type.
     */
    @Override
    @CheckResult
    @NonNull
    public ImageRequest<TranscodeType> load(@Nullable String string) {
        super.load(string);
        return this;
    }


    @CheckResult
    @NonNull
    public ImageRequest<TranscodeType> setErrorPlaceholder(@DrawableRes int resId) {
        if (getMutableOptions() instanceof ImageOptions) {
            requestOptions = ((ImageOptions) getMutableOptions()).error(resId);
        } else {
            requestOptions = new ImageOptions().apply(requestOptions).error(resId);
        }
        return this;
    }

    /**
     * ImageUtils.loadPlaceholder passes CircleCrop here after load() has built and configured the
     * request.
     */
    @CheckResult
    @NonNull
    public ImageRequest<TranscodeType> setTransform(@NonNull Transformation<Bitmap> transform) {
        if (getMutableOptions() instanceof ImageOptions) {
            requestOptions = ((ImageOptions) getMutableOptions()).transform(transform);
        } else {
            requestOptions = new ImageOptions().apply(requestOptions).transform(transform);
        }
        return this;
    }

    /**
     * ImageUtils.loadWithRadius passes CenterCrop and then RoundedCorners, so the image is cropped
     * before its corners are rounded.
     */
    @CheckResult
    @NonNull
    public ImageRequest<TranscodeType> setTransforms(@NonNull Transformation<Bitmap>... transform) {
        if (getMutableOptions() instanceof ImageOptions) {
            requestOptions = ((ImageOptions) getMutableOptions()).setTransforms(transform);
        } else {
            requestOptions = new ImageOptions().apply(requestOptions).setTransforms(transform);
        }
        return this;
    }


    /**
     * Transition options are kept on the builder, not in requestOptions, so super.transition is
     * called directly with no ImageOptions conversion.
     */
    @CheckResult
    @NonNull
    public ImageRequest<TranscodeType> setTransition(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        super.transition(transitionOptions);
        return this;
    }


    @Override
    @CheckResult
    @NonNull
    public ImageRequest<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> targetListener) {
        super.addListener(targetListener);
        return this;
    }

    /**
     * The parameter shadows the requestOptions field. super.apply merges it into the builder's own
     * options, so the stored type depends on what the builder held before.
     */
    @Override
    @CheckResult
    @NonNull
    public ImageRequest<TranscodeType> apply(@NonNull RequestOptions requestOptions) {
        super.apply(requestOptions);
        return this;
    }

    @CheckResult
    @NonNull
    public ImageRequest<TranscodeType> setCenterCropOption() {
        if (getMutableOptions() instanceof ImageOptions) {
            requestOptions = ((ImageOptions) getMutableOptions()).setCenterInside();
        } else {
            requestOptions = new ImageOptions().apply(requestOptions).setCenterInside();
        }
        return this;
    }

    /**
     * The cast holds while RequestBuilder.clone copies through Object.clone, which keeps the
     * runtime class.
     */
    @CheckResult
    @Override
    public ImageRequest<TranscodeType> clone() {
        return (ImageRequest<TranscodeType>) super.clone();
    }

    /**
     * ImageUtils.load passes DATA for SVG urls and ALL for other urls.
     */
    @CheckResult
    @NonNull
    public ImageRequest<TranscodeType> setDiskCache(@NonNull DiskCacheStrategy diskCacheStrategy) {
        if (getMutableOptions() instanceof ImageOptions) {
            requestOptions = ((ImageOptions) getMutableOptions()).diskCacheStrategy(diskCacheStrategy);
        } else {
            requestOptions = new ImageOptions().apply(requestOptions).diskCacheStrategy(diskCacheStrategy);
        }
        return this;
    }
}
