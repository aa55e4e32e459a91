package app.glide;

import android.support.annotation.NonNull;
import android.util.Log;

import h.a0;
import h.c0;
import h.d0;
import h.e_2;
import h.f_2;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * Loads the url through the given client asynchronously and also acts as the callback of the call
 * it starts, so each instance serves one load.
 */
public class OkHttpStreamFetcher implements e.c.a.p.n.d_2<InputStream>, f_2 {
    public final e_2.a client;
    public final e.c.a.p.p.g_2 glideUrl;
    public InputStream stream;
    public d0 responseBody;
    public e.c.a.p.n.d_2.a<? super InputStream> callback;
    /**
     * volatile because cancel may run on a different thread from the one that assigned call in d.
     */
    public volatile e_2 call;

    public OkHttpStreamFetcher(e_2.a client, e.c.a.p.p.g_2 glideUrl) {
        this.client = client;
        this.glideUrl = glideUrl;
    }

    @Override
    @NonNull
    public Class<InputStream> a() {
        return InputStream.class;
    }

    /**
     * The stream is closed before the response body, and an IOException from the stream is ignored
     * so the body still gets closed. The callback is dropped afterwards.
     */
    @Override
    public void b() {
        try {
            if (this.stream != null) {
                this.stream.close();
            }
        } catch (IOException ignored) {
        }

        if (this.responseBody != null) {
            this.responseBody.close();
        }

        this.callback = null;
    }

    @Override
    public void cancel() {
        e_2 local = this.call;
        if (local != null) {
            local.cancel();
        }
    }

    @Override
    public void d(@NonNull e.c.a.i_2 priority, @NonNull e.c.a.p.n.d_2.a<? super InputStream> callback) {
        a0.a requestBuilder = new a0.a();
        requestBuilder.l(this.glideUrl.h());

        // Every entry of the map from e() becomes a request header.
        for (Map.Entry<String, String> headerEntry : this.glideUrl.e().entrySet()) {
            requestBuilder.a(headerEntry.getKey(), headerEntry.getValue());
        }

        a0 request = requestBuilder.b();
        // The callback is set before the call is enqueued, so onResponse and onFailure can reach
        // it.
        this.callback = callback;
        this.call = this.client.b(request);
        this.call.U(this);
    }

    @Override
    @NonNull
    public e.c.a.p.a e() {
        return e.c.a.p.a.REMOTE;
    }


    @Override
    public void onFailure(@NonNull e_2 call, @NonNull IOException e) {
        Log.isLoggable("OkHttpFetcher", Log.DEBUG);

        this.callback.c(e);
    }

    @Override
    public void onResponse(@NonNull e_2 call, @NonNull c0 response) {
        // The body is kept on both branches, so b() closes it whether or not the load succeeded.
        this.responseBody = response.N();
        if (response.W()) {
            e.c.a.v.i_2.d(this.responseBody);

            long contentLength = this.responseBody.P();
            this.stream = e.c.a.v.c_2.O(this.responseBody.N(), contentLength);
            this.callback.f(this.stream);
        } else {
            this.callback.c(new e.c.a.p.e_2(response.X(), response.Q()));
        }

    }

}
