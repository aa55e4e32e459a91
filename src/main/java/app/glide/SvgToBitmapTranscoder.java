package app.glide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import e.c.a.p.o.u;
import e.c.a.p.q.a;

public class SvgToBitmapTranscoder implements e.c.a.p.q.h.e_2<e.d.a.h_2, Bitmap> {

    /**
     * Returns null for a null picture. Otherwise returns an ARGB_8888 bitmap at the picture's own
     * size.
     */
    public static Bitmap pictureToBitmap(Picture picture) {
        Bitmap bitmap = null;
        if (null != picture) {
            bitmap = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);
            canvas.save();
            canvas.drawPicture(picture);
            canvas.restore();
        }

        return bitmap;
    }


    @Nullable
    @Override
    public u<Bitmap> a(@NonNull u<e.d.a.h_2> svgResource, @NonNull e.c.a.p.j_2 options) {
        e.d.a.h_2 svg = svgResource.get();
        Bitmap bitmap = pictureToBitmap(svg.n());
        // A null bitmap gives a null resource rather than an exception.
        if (null != bitmap) {
            return new a<>(bitmap);
        }
        return null;
    }
}
