package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import e.c.a.k_2;
import e.c.a.l_2;
import e.c.a.p.m;

/**
 * Request builder whose option setters each replace the inherited field b_7 with an ImageOptions.
 */
public class ImageRequest<TranscodeType> extends k_2<TranscodeType> implements Cloneable {
    public ImageRequest(@NonNull e.c.a.e_2 glide, @NonNull l_2 requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @CheckResult
    @NonNull
    public ImageRequest<TranscodeType> setNoTransitionOption() {
        // If g() is already an ImageOptions it is chained directly. Otherwise b_7 first goes
        // through a() on a new ImageOptions, so after any setter b_7 holds an ImageOptions. The
        // result is assigned back because the returned object, not the receiver, is what is kept.
        // The setters below follow the same pattern.
        if (g() instanceof ImageOptions) {
            b_7 = ((ImageOptions) g()).setNoTransition();
        } else {
            b_7 = new ImageOptions().a(b_7).setNoTransition();
        }
        return this;
    }

    @CheckResult
    @NonNull
    public ImageRequest<TranscodeType> setPlaceholderOption(@DrawableRes int resId) {
        if (g() instanceof ImageOptions) {
            b_7 = ((ImageOptions) g()).k(resId);
        } else {
            b_7 = new ImageOptions().a(b_7).k(resId);
        }
        return this;
    }


    @CheckResult
    @NonNull
    public ImageRequest<TranscodeType> setCircleCropOption() {
        if (g() instanceof ImageOptions) {
            b_7 = ((ImageOptions) g()).setCircleCrop();
        } else {
            b_7 = new ImageOptions().a(b_7).setCircleCrop();
        }
        return this;
    }


    @CheckResult
    @NonNull
    public ImageRequest<TranscodeType> addListener(@Nullable e.c.a.t.f_2<TranscodeType> requestListener) {
        // The cast holds only while n returns an ImageRequest.
        return (ImageRequest<TranscodeType>) super.n(requestListener);
    }

    /**
     * o, p, a and b call super only for its effect and return this, so the chain keeps the
     * ImageRequest type without a cast.
     */
    @Override
    @CheckResult
    @NonNull
    public ImageRequest<TranscodeType> o(@Nullable Object object) {
        super.o(object);
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequest<TranscodeType> p(@Nullable String string) {
        super.p(string);
        return this;
    }


    @CheckResult
    @NonNull
    public ImageRequest<TranscodeType> setErrorPlaceholder(@DrawableRes int resId) {
        if (g() instanceof ImageOptions) {
            b_7 = ((ImageOptions) g()).Y(resId);
        } else {
            b_7 = new ImageOptions().a(b_7).Y(resId);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public ImageRequest<TranscodeType> setTransform(@NonNull m<Bitmap> transform) {
        if (g() instanceof ImageOptions) {
            b_7 = ((ImageOptions) g()).i0(transform);
        } else {
            b_7 = new ImageOptions().a(b_7).i0(transform);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public ImageRequest<TranscodeType> setTransforms(@NonNull m<Bitmap>... transform) {
        if (g() instanceof ImageOptions) {
            b_7 = ((ImageOptions) g()).setTransforms(transform);
        } else {
            b_7 = new ImageOptions().a(b_7).setTransforms(transform);
        }
        return this;
    }


    @CheckResult
    @NonNull
    public ImageRequest<TranscodeType> setTransition(@NonNull e.c.a.m<?, ? super TranscodeType> transitionOptions) {
        super.u(transitionOptions);
        return this;
    }


    @Override
    @CheckResult
    @NonNull
    public ImageRequest<TranscodeType> a(@Nullable e.c.a.t.f_2<TranscodeType> targetListener) {
        super.a(targetListener);
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequest<TranscodeType> b(@NonNull e.c.a.t.g_2 requestOptions) {
        super.b(requestOptions);
        return this;
    }

    @CheckResult
    @NonNull
    public ImageRequest<TranscodeType> setCenterCropOption() {
        if (g() instanceof ImageOptions) {
            b_7 = ((ImageOptions) g()).setCenterInside();
        } else {
            b_7 = new ImageOptions().a(b_7).setCenterInside();
        }
        return this;
    }

    /**
     * Cast back so copies keep the ImageRequest type.
     */
    @CheckResult
    @Override
    public ImageRequest<TranscodeType> clone() {
        return (ImageRequest<TranscodeType>) super.clone();
    }

    @CheckResult
    @NonNull
    public ImageRequest<TranscodeType> setDiskCache(@NonNull e.c.a.p.o.i_2 diskCacheStrategy) {
        if (g() instanceof ImageOptions) {
            b_7 = ((ImageOptions) g()).g(diskCacheStrategy);
        } else {
            b_7 = new ImageOptions().a(b_7).g(diskCacheStrategy);
        }
        return this;
    }
}
