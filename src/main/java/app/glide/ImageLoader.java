package app.glide;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bumptech.glide.Glide;

/**
 * Static helpers that forward to Glide and cast the result to ImageRequests; each cast throws
 * ClassCastException if the returned object is not an ImageRequests.
 */
public final class ImageLoader {

    @NonNull
    public static Glide getRequestManager(@NonNull Context context) {
        return Glide.get(context);
    }

    @NonNull
    public static ImageRequests getRequests(@NonNull Context context) {
        return (ImageRequests) Glide.with(context);
    }

    @NonNull
    public static ImageRequests getRequestsForActivity(@NonNull FragmentActivity activity) {
        return (ImageRequests) Glide.with(activity);
    }

    @NonNull
    public static ImageRequests getRequestsForView(@NonNull View view) {
        return (ImageRequests) Glide.with(view);
    }

}
