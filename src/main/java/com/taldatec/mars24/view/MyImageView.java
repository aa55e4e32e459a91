/*
 * Wraps a Fresco drawee view so that image addresses given as strings are rewritten with size
 * query parameters before loading, and adds a placeholder, a failure image and an animated loading
 * indicator. The constructor calls init, which reads styled attributes, sets the hierarchy images
 * and fade, starts a background decode of the loading animation on API 28 and later, and may load
 * a resource placeholder. Every setImageURI overload ends in the two-argument Uri form. That form
 * builds a controller whose listener records the last shown Uri and fires a one-shot loaded
 * callback. The String overloads resize using getMyWidth and getMyHeight, while the Uri overloads
 * load the Uri as given.
 */
package com.taldatec.mars24.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.taldatec.mars24.R;

import app.util2.ThreadUtils;

import java.lang.ref.WeakReference;

public class MyImageView extends SimpleDraweeView {

    //<editor-fold desc="固定成员">

    public interface OnImageLoadedListener {
        void onImageLoaded();
    }

    //</editor-fold>

    //<editor-fold desc="实现细节">

    public boolean animatedPlaceholder = true;
    /**
     * When false, the controller is built with animation autoplay turned off.
     */
    public boolean autoPlayAnimations = true;
    /**
     * When positive, used as both the width and the height for resizing, ahead of the measured and
     * layout sizes.
     */
    public int overrideSize = 0;
    public AnimatedImageDrawable loadingDrawable = null;
    /**
     * Hierarchy fade read in init; when it is zero, buildResizedUrl picks a fade for each address.
     */
    public int fadeDuration;
    /**
     * Set only after a final image is shown, and cleared when a load starts or fails, so a
     * repeated request for the same Uri is skipped only once it has loaded.
     */
    public Uri lastUri;
    /**
     * Held weakly so the view does not keep the listener alive; it is cleared after its first
     * call.
     */
    public WeakReference<OnImageLoadedListener> controllerListener;

    /**
     * Runs on a background thread from init and posts the decoded drawable to the main thread,
     * where the hierarchy is changed. Decode errors are printed and leave the hierarchy without a
     * progress image.
     */
    private void loadLoadingPlaceholder() {
        try {
            ImageDecoder.Source source = ImageDecoder.createSource(getResources(), R.mipmap.ic_image_loading);
            Drawable drawable = ImageDecoder.decodeDrawable(source);
            ThreadUtils.runOnMainThread(() -> showLoadingDrawable(drawable));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showLoadingDrawable(Drawable drawable) {
        // The animation is started before it is installed as the progress bar image, cropped to
        // the center.
        loadingDrawable = ((AnimatedImageDrawable) drawable);
        loadingDrawable.start();
        getHierarchy().setProgressBarImage(loadingDrawable, ScalingUtils.ScaleType.CENTER_CROP);
    }

    /**
     * Picks the height for resizing in this order: overrideSize, then the measured height, then a
     * positive layout height. MATCH_PARENT and WRAP_CONTENT are negative and are skipped. Zero
     * means no height limit in buildResizedUrl.
     */
    private int getMyHeight() {
        if (overrideSize > 0) {
            return overrideSize;
        }
        if (getHeight() > 0) {
            return getHeight();
        }
        if (getLayoutParams() != null && getLayoutParams().height > 0) {
            return getLayoutParams().height;
        }
        return 0;
    }

    /**
     * Uses the same order of sources as getMyHeight, for the width.
     */
    private int getMyWidth() {
        if (overrideSize > 0) {
            return overrideSize;
        }
        if (getWidth() > 0) {
            return getWidth();
        }
        if (getLayoutParams() != null && getLayoutParams().width > 0) {
            return getLayoutParams().width;
        }
        return 0;
    }

    private void setFadeDuration(int duration) {
        // Touches the hierarchy only when the duration actually changes.
        if (duration != getHierarchy().getFadeDuration()) {
            getHierarchy().setFadeDuration(duration);
        }
    }

    // 为 http 图片地址追加 x-oss-process 缩放参数
    public final String buildResizedUrl(String url, int width, int height) {
        // Returns an empty string for null or empty input. Matching is case-insensitive, but the
        // appended text keeps the original casing of url. When fadeDuration is zero, this method
        // also sets the fade as a side effect.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String lowerUrl = url.toLowerCase();
        // A fadeDuration of zero means init found no fade, so one is chosen for each address: 0
        // for svg and 300 otherwise.
        if (fadeDuration == 0) {
            // svg 不使用渐变显示
            setFadeDuration(lowerUrl.endsWith(".svg") ? 0 : 300);
        }
        // Only http or https addresses that are not svg and carry no processing parameter yet are
        // changed, so an address that was already resized passes through unchanged.
        if (lowerUrl.startsWith("http") && !lowerUrl.endsWith(".svg") && !lowerUrl.contains("x-oss-process=")) {
            String extSuffix = "";
            // Appends with & when the address already has a query.
            String sep = url.contains("?") ? "&" : "?";
            if (lowerUrl.endsWith(".gif")) {
                extSuffix = "/format,webp";
            }
            // Example: a gif address with no query, width 200 and height 0 gets
            // ?x-oss-process=image/resize,w_200/format,webp appended. With both sizes the m_mfit
            // mode is used. With no size, only gif addresses gain the webp conversion.
            if (width > 0 && height > 0) {
                url += sep + "x-oss-process=image/resize,m_mfit,w_" + width + ",h_" + height + extSuffix;
            } else if (width > 0) {
                url += sep + "x-oss-process=image/resize,w_" + width + extSuffix;
            } else if (height > 0) {
                url += sep + "x-oss-process=image/resize,h_" + height + extSuffix;
            } else if (lowerUrl.endsWith(".gif")) {
                url += sep + "x-oss-process=image/format,webp";
            }
        }
        return url;
    }

    public void setResizedImageUri(String url, int width) {
        // Resizes by width only; the Uri overload it calls does not resize again.
        setImageURI(Uri.parse(buildResizedUrl(url, width, 0)), null);
    }

    /**
     * Called from the constructor after super. The styled attribute indices are 0 autoplay, 1
     * override size, 2 placeholder resource, 3 animated placeholder and 4 use placeholder. Each
     * falls back to its default when context or attrs is null.
     */
    public final void init(Context context, AttributeSet attrs) {
        animatedPlaceholder = true;
        autoPlayAnimations = true;
        boolean usePlaceholder = true;
        int placeholderResId = 0;
        if (context != null && attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MyImageView);
            animatedPlaceholder = ta.getBoolean(3, true);
            usePlaceholder = ta.getBoolean(4, true);
            autoPlayAnimations = ta.getBoolean(0, true);
            overrideSize = ta.getDimensionPixelSize(1, 0);
            placeholderResId = ta.getResourceId(2, 0);
            ta.recycle();
        }
        if (usePlaceholder) {
            getHierarchy().setPlaceholderImage(R.color.color_placeholder);
            getHierarchy().setFailureImage(R.mipmap.ic_image_error);
        }
        // Read before the resource placeholder load below, because that load goes through
        // buildResizedUrl, which checks this field.
        fadeDuration = getHierarchy().getFadeDuration();
        // Fades from 1 to 9 ms are turned off in the hierarchy. The field keeps the small value,
        // so buildResizedUrl never sets a fade later.
        if (fadeDuration > 0 && fadeDuration < 10) {
            getHierarchy().setFadeDuration(0);
        }
        // ImageDecoder and AnimatedImageDrawable need API 28, so below it no loading animation is
        // shown.
        if (animatedPlaceholder && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ThreadUtils.runInBackground(this::loadLoadingPlaceholder);
        }
        if (placeholderResId != 0) {
            setImageURI("res:///" + placeholderResId);
        }
    }

    //</editor-fold>

    //<editor-fold desc="设置方法">

    public void setControllerListener(OnImageLoadedListener listener) {
        // Replaces any pending listener, and null clears it. The listener fires at most once, for
        // the next final image set.
        if (listener != null) {
            controllerListener = new WeakReference<>(listener);
        } else {
            controllerListener = null;
        }
    }

    @Override
    public void setImageURI(@Nullable Uri uri) {
        setImageURI(uri, null);
    }

    @Override
    public void setImageURI(@Nullable String uriString) {
        setImageURI(uriString, null);
    }

    @Override
    public void setImageURI(@Nullable String uriString, @Nullable Object callerContext) {
        // Resizes to the view's current size. Before layout, with no overrideSize and no positive
        // layout size, both sizes are zero and only gif addresses gain the webp conversion.
        setImageURI(Uri.parse(buildResizedUrl(uriString, getMyWidth(), getMyHeight())), callerContext);
    }

    @Override
    public void setImageURI(@Nullable Uri uri, @Nullable Object callerContext) {
        // Skips the load when the same Uri has already finished loading; Uri.equals compares the
        // Uri contents.
        if (lastUri != null && lastUri.equals(uri)) {
            return;
        }
        // Cleared now so that a load which never finishes cannot leave an old Uri behind that
        // would block a retry.
        lastUri = null;
        DraweeController controller = getControllerBuilder()
                .setControllerListener(new BaseControllerListener<Object>() {
                    @Override
                    public void onFinalImageSet(String id, @Nullable Object imageInfo, @Nullable Animatable animatable) {
                        // Records the Uri captured for this controller, marking it as loaded.
                        lastUri = uri;
                        if (controllerListener != null) {
                            OnImageLoadedListener listener = controllerListener.get();
                            // Cleared before the call so each listener runs once, even if later
                            // loads finish.
                            controllerListener = null;
                            if (listener != null) {
                                listener.onImageLoaded();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        // Clearing on failure lets a later request for the same Uri load again.
                        lastUri = null;
                    }
                })
                .setAutoPlayAnimations(autoPlayAnimations)
                .setCallerContext(callerContext)
                .setUri(uri)
                .setOldController(getController())
                .build();
        setController(controller);
    }

    //</editor-fold>

    //<editor-fold desc="生命周期">

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    //</editor-fold>

}
