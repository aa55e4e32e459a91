/*
 * Configures Glide so network images load through one OkHttp client with 30-second connect and
 * write timeouts, a one-minute read timeout and a fixed referer header, and so SVG streams can be
 * decoded and shown as bitmaps. The constructor builds the client once, and registerComponents
 * then hands it to the URL loader factory.
 */
package com.taldatec.mars24.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.caverock.androidsvg.SVG;
import app.glide.OkHttpUrlLoader;
import app.glide.SvgStreamDecoder;
import app.glide.SvgToBitmapTranscoder;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

/**
 * 功能描述：Glide模块
 */
public class MarsGlideModule extends AppGlideModule {

    public final OkHttpClient okHttpClient;

    public MarsGlideModule() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(1, TimeUnit.MINUTES);
        // Adds a referer header to every request
        builder.addInterceptor(chain -> {
            Request original = chain.request();
            Request.Builder requestBuilder = original.newBuilder();
            // addHeader appends rather than replaces, so a referer already on the request is kept
            // alongside this one.
            requestBuilder.addHeader("referer", "https://www.gallery-site.example/");
            Request request = requestBuilder.build();
            return chain.proceed(request);
        });
        okHttpClient = builder.build();
    }

    @Override
    public void registerComponents(@NonNull Context context,
                                   @NonNull Glide glide,
                                   @NonNull Registry registry) {
        // replace drops the default loaders for GlideUrl to InputStream, so every network URL load
        // goes through the client built above.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.OkHttpUrlLoaderFactory(okHttpClient));
        // SVG needs both registrations: the decoder reads an InputStream into an SVG, and the
        // transcoder turns that into a Bitmap.
        registry.register(SVG.class, Bitmap.class, new SvgToBitmapTranscoder());
        // append places the SVG decoder after the decoders already registered for InputStream.
        registry.append(InputStream.class, SVG.class, new SvgStreamDecoder());
    }

}
