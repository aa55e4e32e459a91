package app.glide;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * Static helpers that forward to e.c.a.e_2 and cast the result to ImageRequests; each cast throws
 * ClassCastException if the returned object is not an ImageRequests.
 */
public final class ImageLoader {

    @NonNull
    public static e.c.a.e_2 getRequestManager(@NonNull Context context) {
        return e.c.a.e_2.d(context);
    }

    @NonNull
    public static ImageRequests getRequests(@NonNull Context context) {
        return (ImageRequests) e.c.a.e_2.u(context);
    }

    @NonNull
    public static ImageRequests getRequestsForActivity(@NonNull FragmentActivity activity) {
        return (ImageRequests) e.c.a.e_2.v(activity);
    }

    @NonNull
    public static ImageRequests getRequestsForView(@NonNull View view) {
        return (ImageRequests) e.c.a.e_2.w(view);
    }

}
