/*
 * Connects OkHttp to Glide's loading of GlideUrl models. The factory creates loaders around one
 * Call.Factory, and each loader passes every model to a new OkHttpStreamFetcher.
 */
package app.glide;

import android.support.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import okhttp3.Call;

import java.io.InputStream;

public class OkHttpUrlLoader implements ModelLoader<GlideUrl, InputStream> {
    public final Call.Factory client;

    public OkHttpUrlLoader(@NonNull Call.Factory client) {
        this.client = client;
    }

    /**
     * Width, height and options are ignored, and the GlideUrl itself serves as the cache key of
     * the returned LoadData.
     */
    @Override
    public LoadData<InputStream> buildLoadData(@NonNull GlideUrl model, int width, int height, @NonNull Options options) {
        return new LoadData<>(model, new OkHttpStreamFetcher(this.client, model));
    }

    /**
     * Accepts every GlideUrl, whatever its scheme or headers.
     */
    @Override
    public boolean handles(@NonNull GlideUrl model) {
        return true;
    }


    /**
     * teardown() has nothing to release, and each build() call returns a new loader around the same client.
     */
    public static class OkHttpUrlLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {
        public final Call.Factory client;

        public OkHttpUrlLoaderFactory(@NonNull Call.Factory client) {
            this.client = client;
        }

        @Override
        public void teardown() {
        }

        @Override
        @NonNull
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new OkHttpUrlLoader(this.client);
        }
    }
}
