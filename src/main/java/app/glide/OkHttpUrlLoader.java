package app.glide;

import android.support.annotation.NonNull;

import e.c.a.p.p.n;
import e.c.a.p.p.o;
import e.c.a.p.p.r;

import h.e_2;

import java.io.InputStream;

/**
 * Accepts every model, and each load gets a new OkHttpStreamFetcher that shares the one client.
 */
public class OkHttpUrlLoader implements n<e.c.a.p.p.g_2, InputStream> {
    public final e_2.a client;

    public OkHttpUrlLoader(@NonNull e_2.a client) {
        this.client = client;
    }

    @Override
    public n.a<InputStream> a(@NonNull e.c.a.p.p.g_2 model, int width, int height, @NonNull e.c.a.p.j_2 options) {
        return new n.a<>(model, new OkHttpStreamFetcher(this.client, model));
    }

    @Override
    public boolean b(@NonNull e.c.a.p.p.g_2 model) {
        return true;
    }


    /**
     * a() has nothing to release, and each c() call returns a new loader around the same client.
     */
    public static class OkHttpUrlLoaderFactory implements o<e.c.a.p.p.g_2, InputStream> {
        public final e_2.a client;

        public OkHttpUrlLoaderFactory(@NonNull e_2.a client) {
            this.client = client;
        }

        @Override
        public void a() {
        }

        @Override
        @NonNull
        public n<e.c.a.p.p.g_2, InputStream> c(r multiFactory) {
            return new OkHttpUrlLoader(this.client);
        }
    }
}
