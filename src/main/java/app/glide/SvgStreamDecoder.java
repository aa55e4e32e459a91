/*
 * Decodes an InputStream into an AndroidSVG SVG object for Glide and resizes the document so it
 * covers the requested target size while keeping its aspect ratio. Parse errors are rethrown as
 * IOException, the exception type that ResourceDecoder.decode declares.
 */
package app.glide;

import android.support.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

public class SvgStreamDecoder implements ResourceDecoder<InputStream, SVG> {


    @Override
    public Resource<SVG> decode(@NonNull InputStream source, int width, int height,
                               @NonNull Options options) throws IOException {
        try {
            SVG svg = SVG.getFromInputStream(source);

            final float svgWidth = svg.getDocumentWidth();
            final float svgHeight = svg.getDocumentHeight();
            // Scale the document to cover the requested size, keeping its aspect ratio
            if (0 != svgWidth && 0 != svgHeight && width > 0 && height > 0) {
                // Aspect ratios are compared by cross-multiplying. For a 100x50 document and a
                // 200x200 request, 100*200 > 50*200, so the width gets 20000/50 = 400 and the height 200.
                float targetWidth = svgWidth * height;
                float targetHeight = svgHeight * width;
                if (targetWidth > targetHeight) {
                    svg.setDocumentWidth(targetWidth / svgHeight);
                    svg.setDocumentHeight(height);
                } else {
                    svg.setDocumentWidth(width);
                    svg.setDocumentHeight(targetHeight / svgWidth);
                }
            }

            return new SimpleResource<>(svg);
        } catch (SVGParseException ex) {
            throw new IOException("Cannot load SVG from stream", ex);
        }
    }

    /**
     * Accepts every stream without looking at its content, so a stream that is not SVG fails in
     * decode with an IOException.
     */
    @Override
    public boolean handles(
            @NonNull InputStream source, @NonNull Options options) {
        return true;
    }

}
