package app.glide;

import android.support.annotation.NonNull;

import e.c.a.p.k_2;
import e.c.a.p.o.u;
import e.c.a.p.q.a;

import java.io.IOException;
import java.io.InputStream;

public class SvgStreamDecoder implements k_2<InputStream, e.d.a.h_2> {


    @Override
    public u<e.d.a.h_2> a(@NonNull InputStream source, int width, int height,
                          @NonNull e.c.a.p.j_2 options) throws IOException {
        try {
            e.d.a.h_2 svg = e.d.a.h_2.k(source);

            final float svgWidth = svg.g();
            final float svgHeight = svg.f();
            // Scale the document to cover the requested size, keeping its aspect ratio
            if (0 != svgWidth && 0 != svgHeight && width > 0 && height > 0) {
                // Aspect ratios are compared by cross-multiplying. For a 100x50 document and a
                // 200x200 request, 100*200 > 50*200, so t gets 20000/50 = 400 and s gets 200.
                float targetWidth = svgWidth * height;
                float targetHeight = svgHeight * width;
                if (targetWidth > targetHeight) {
                    svg.t(targetWidth / svgHeight);
                    svg.s(height);
                } else {
                    svg.t(width);
                    svg.s(targetHeight / svgWidth);
                }
            }

            return new a<>(svg);
        } catch (e.d.a.k_2 ex) {
            throw new IOException("Cannot load SVG from stream", ex);
        }
    }

    @Override
    public boolean b(
            @NonNull InputStream source, @NonNull e.c.a.p.j_2 options) {
        // Every stream is accepted.
        return true;
    }

}
