/*
 * Fetches an image's bytes over HTTP for Glide through an OkHttp Call.Factory. loadData builds a
 * request from the GlideUrl's url and headers and enqueues it with this object as the OkHttp
 * callback. onResponse or onFailure then reports to the Glide callback that loadData stored. Glide
 * may call cancel while the call is in flight, and cleanup closes the stream and the body
 * afterwards.
 */
package app.glide;

import android.support.annotation.NonNull;
import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;
import com.bumptech.glide.util.Preconditions;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public class OkHttpStreamFetcher implements DataFetcher<InputStream>, Callback {
    public final Call.Factory client;
    public final GlideUrl glideUrl;
    /**
     * Set only on a successful response, where it wraps the body's byte stream.
     */
    public InputStream stream;
    public ResponseBody responseBody;
    public DataFetcher.DataCallback<? super InputStream> callback;
    /**
     * volatile because cancel may run on a different thread from the one that assigned call in loadData.
     */
    public volatile Call call;

    public OkHttpStreamFetcher(Call.Factory client, GlideUrl glideUrl) {
        this.client = client;
        this.glideUrl = glideUrl;
    }

    @Override
    @NonNull
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    /**
     * The stream is closed before the body. An IOException from closing the stream is ignored, so
     * the body still gets closed. Clearing callback drops the reference to Glide's callback.
     */
    @Override
    public void cleanup() {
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

    /**
     * Reads call once into a local so the null check and the cancel act on the same value. Before
     * loadData runs there is nothing to cancel.
     */
    @Override
    public void cancel() {
        Call local = this.call;
        if (local != null) {
            local.cancel();
        }
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super InputStream> callback) {
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(this.glideUrl.toStringUrl());

        // Every entry of the map from getHeaders() becomes a request header.
        for (Map.Entry<String, String> headerEntry : this.glideUrl.getHeaders().entrySet()) {
            requestBuilder.addHeader(headerEntry.getKey(), headerEntry.getValue());
        }

        Request request = requestBuilder.build();
        // callback is stored before enqueue because OkHttp may invoke onResponse or onFailure on
        // another thread as soon as the call starts.
        this.callback = callback;
        this.call = this.client.newCall(request);
        this.call.enqueue(this);
    }

    @Override
    @NonNull
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }


    /**
     * Network errors, including the failure OkHttp reports after cancel(), reach Glide as a failed
     * load.
     */
    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        Log.isLoggable("OkHttpFetcher", Log.DEBUG);

        this.callback.onLoadFailed(e);
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        // The body is kept on both branches, so cleanup() closes it whether or not the load succeeded.
        this.responseBody = response.body();
        if (response.isSuccessful()) {
            Preconditions.checkNotNull(this.responseBody);

            long contentLength = this.responseBody.contentLength();
            this.stream = ContentLengthInputStream.obtain(this.responseBody.byteStream(), contentLength);
            // The stream stays open after it is handed over, until cleanup closes it.
            this.callback.onDataReady(this.stream);
        } else {
            // isSuccessful covers codes 200 to 299. Any other code becomes an HttpException that
            // carries the status message and code.
            this.callback.onLoadFailed(new HttpException(response.message(), response.code()));
        }

    }

}
