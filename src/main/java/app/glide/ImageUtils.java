/*
 * Builds image loads into ImageViews and starts them. load() chooses an SVG or a regular path by
 * the url suffix, adds size hints to regular urls through resolveUrl and buildResizeUrl, and sets
 * the cache, the transition and the placeholders. loadPlaceholder and loadWithRadius then add a
 * transformation and call into().
 */
package app.glide;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.taldatec.mars24.R;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class ImageUtils {

    /**
     * Returns the configured builder without starting it, so callers must call into(). A
     * placeHolderResId of 0 means no placeholder and no error drawable.
     */
    public static ImageRequest load(ImageView view, String url, int placeHolderResId) {
        ImageRequest requestBuilder = null;

        // SVG urls take the Bitmap path with disk cache strategy DATA and get no size parameters.
        // Other urls are resized to the view's layout size and get a transition.
        if (isSvg(url)) {
            requestBuilder = ImageLoader.getRequestsForView(view)
                    .as(Bitmap.class)
                    .load(url);
            requestBuilder.setDiskCache(DiskCacheStrategy.DATA);
        } else {
            url = resolveUrl(view, url);
            requestBuilder = ImageLoader.getRequestsForView(view)
                    .load(url);
            requestBuilder.setDiskCache(DiskCacheStrategy.ALL);
            requestBuilder = requestBuilder.setTransition(DrawableTransitionOptions.withCrossFade());
        }

        if (placeHolderResId != 0) {
            requestBuilder.setErrorPlaceholder(placeHolderResId);
            requestBuilder.setPlaceholderOption(placeHolderResId);
        }

        return requestBuilder;
    }

    /**
     * The layout width and height may be MATCH_PARENT (-1) or WRAP_CONTENT (-2), and
     * buildResizeUrl ignores any value that is not above 0. With no layout params, the url is
     * returned unchanged.
     */
    public static String resolveUrl(ImageView imageView, String url) {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        if (null != layoutParams) {
            int width = layoutParams.width;
            int height = layoutParams.height;
            url = buildResizeUrl(url, width, height);
        }
        return url;
    }

    public static String buildResizeUrl(String url, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // Only remote, non-SVG images without an existing OSS process parameter get resized
        String _url = url.toLowerCase();
        if (!_url.startsWith("http") || _url.endsWith(".svg") || _url.contains("x-oss-process=")) {
            return url;
        }

        // Worked example: for a url that already contains "?", width 100 and height -1, sep is "&"
        // and "&x-oss-process=image/resize,w_100" is appended. When both sizes are 0 or below,
        // nothing is appended.
        String sep = url.contains("?") ? "&" : "?";
        if (width > 0 && height > 0) {
            url = url + sep + "x-oss-process=image/resize,m_mfit,w_" + width + ",h_" + height;
        } else if (width > 0) {
            url = url + sep + "x-oss-process=image/resize,w_" + width;
        } else if (height > 0) {
            url = url + sep + "x-oss-process=image/resize,h_" + height;
        }

        return url;
    }

    /**
     * Accepts null and ignores case. A url that has a query after ".svg" does not count as SVG.
     */
    public static boolean isSvg(String url) {
        return null != url && url.toLowerCase().endsWith(".svg");
    }


    /**
     * Always uses the profile placeholder and crops the result to a circle.
     */
    public static void loadPlaceholder(ImageView imageView, String url) {
        ImageRequest rb = load(imageView, url, R.drawable.placeholder_profile);
        rb.setTransform(new CircleCrop());
        rb.into(imageView);
    }

    public static void loadWithRadius(ImageView imageView, String url, int radius, int placeHolderResId) {
        ImageRequest requestBuilder = load(imageView, url, placeHolderResId);
        requestBuilder.setTransforms(new CenterCrop(), new RoundedCorners(radius));
        requestBuilder.into(imageView);
    }

}
