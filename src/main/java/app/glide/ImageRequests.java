package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import e.c.a.l_2;

public class ImageRequests extends l_2 {

    public ImageRequests(@NonNull e.c.a.e_2 glide, @NonNull e.c.a.q.h_2 lifecycle, @NonNull e.c.a.q.l_2 treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Every options object stored through s is an ImageOptions: any other type first goes through
     * a() on a new ImageOptions.
     */
    @Override
    public void s(@NonNull e.c.a.t.g_2 options) {
        if (options instanceof ImageOptions) {
            super.s(options);
        } else {
            super.s(new ImageOptions().a(options));
        }

    }


    /**
     * Builds ImageRequest rather than the base type. The casts in e, l and loadUrl hold only while
     * the superclass creates its requests through this method.
     */
    @Override
    @CheckResult
    @NonNull
    public <ResourceType> ImageRequest<ResourceType> d(@NonNull Class<ResourceType> resourceClass) {
        return new ImageRequest<>(a_6, this, resourceClass, a_10);
    }


    @Override
    @CheckResult
    @NonNull
    public ImageRequest<Bitmap> e() {
        return (ImageRequest<Bitmap>) super.e();
    }


    @Override
    @CheckResult
    @NonNull
    public ImageRequest<Drawable> l() {
        return (ImageRequest<Drawable>) super.l();
    }

    @CheckResult
    @NonNull
    public ImageRequest<Drawable> loadUrl(@Nullable String string) {
        return (ImageRequest<Drawable>) super.p(string);
    }

}
