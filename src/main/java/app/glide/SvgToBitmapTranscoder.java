/*
 * Turns a decoded SVG into a Bitmap for Glide. It renders the SVG to a Picture, then draws that
 * picture onto a new ARGB_8888 bitmap of the same size.
 */
package app.glide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.caverock.androidsvg.SVG;

public class SvgToBitmapTranscoder implements ResourceTranscoder<SVG, Bitmap> {

    public static Bitmap pictureToBitmap(Picture picture) {
        Bitmap bitmap = null;
        if (null != picture) {
            // The picture's size comes from the document size, which SvgStreamDecoder may already
            // have scaled to the target.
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
    public Resource<Bitmap> transcode(@NonNull Resource<SVG> svgResource, @NonNull Options options) {
        SVG svg = svgResource.get();
        Bitmap bitmap = pictureToBitmap(svg.renderToPicture());
        if (null != bitmap) {
            return new SimpleResource<>(bitmap);
        }
        // Reached only when renderToPicture returns null, which Glide treats as no transcoded
        // resource.
        return null;
    }
}
