package com.taldatec.mars24.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import e.c.a.e_2;
import e.c.a.j_2;
import e.c.a.p.p.g_2;
import e.c.a.r.a;
import app.glide.OkHttpUrlLoader;
import app.glide.SvgStreamDecoder;
import app.glide.SvgToBitmapTranscoder;

import h.a0;
import h.x;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

/**
 * 功能描述：Glide模块
 */
public class MarsGlideModule extends a {

    /**
     * One client per module instance is shared by every loader the factory below creates.
     */
    public final x okHttpClient;

    public MarsGlideModule() {
        x.b builder = new x.b();
        builder.d(30, TimeUnit.SECONDS);
        builder.h(30, TimeUnit.SECONDS);
        builder.g(1, TimeUnit.MINUTES);
        // Adds a referer header to every request
        builder.b(chain -> {
            a0 original = chain.e();
            a0.a requestBuilder = original.g();
            requestBuilder.a("referer", "https://www.gallery-site.example/");
            a0 request = requestBuilder.b();
            return chain.d(request);
        });
        okHttpClient = builder.c();
    }

    @Override
    public void a(@NonNull Context context,
                  @NonNull e_2 glide,
                  @NonNull j_2 registry) {
        // Image URLs load through this client, so every image request carries the header added
        // above.
        registry.r(g_2.class, InputStream.class, new OkHttpUrlLoader.OkHttpUrlLoaderFactory(okHttpClient));
        // SVG needs both registrations: the decoder reads an InputStream into e.d.a.h_2, and the
        // transcoder turns that into a Bitmap.
        registry.q(e.d.a.h_2.class, Bitmap.class, new SvgToBitmapTranscoder());
        registry.c(InputStream.class, e.d.a.h_2.class, new SvgStreamDecoder());
    }

}
