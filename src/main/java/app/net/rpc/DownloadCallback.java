/*
 * Base class for download callbacks: subclasses must handle success and failure, while progress is
 * optional and does nothing by default.
 */
package app.net.rpc;

public abstract class DownloadCallback<R> {

    public Exception createError(String statusCode) {
        return new RuntimeException("download failed");
    }

    public abstract void onSuccess(R resp);

    public abstract void onFailure(Exception errorInfo);

    public void onProgress(float progress, long speed) {

    }
}
