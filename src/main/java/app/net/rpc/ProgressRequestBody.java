/*
 * Wraps an OkHttp request body so that writing it reports upload progress. writeTo sends the bytes
 * through CountingSink, which adds up each chunk and calls the listener with the running total and
 * the wrapped body's length.
 */
package app.net.rpc;

import android.support.annotation.NonNull;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

import java.io.IOException;

public class ProgressRequestBody extends RequestBody {

    public RequestBody body;
    public ProgressListener listener;

    public ProgressRequestBody(RequestBody body, ProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }

    public static ProgressListener getListener(ProgressRequestBody requestBody) {
        return requestBody.listener;
    }

    @Override
    public long contentLength() {
        // An IOException from the wrapped body is printed and turned into -1, the length OkHttp
        // treats as unknown, so listeners then receive -1 as the total.
        try {
            return body.contentLength();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public void writeTo(@NonNull BufferedSink sink) throws IOException {
        BufferedSink bufferedSink = Okio.buffer(new CountingSink(sink));
        body.writeTo(bufferedSink);
        // The flush pushes the last buffered bytes through CountingSink before writeTo returns, so
        // the final progress call reports the full length.
        bufferedSink.flush();
    }

    public final class CountingSink extends ForwardingSink {
        public long bytesWritten = 0L;

        public CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(@NonNull Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            // A chunk is counted only after the delegate accepts it. For example, writes of 6000
            // and then 4000 bytes on a 10000-byte body report (6000, 10000) and then (10000,
            // 10000).
            bytesWritten += byteCount;
            if (getListener(ProgressRequestBody.this) != null) {
                getListener(ProgressRequestBody.this).onProgress(bytesWritten, contentLength());
            }
        }
    }

    public interface ProgressListener {
        void onProgress(long hasWrittenLen, long totalLen);
    }
}
