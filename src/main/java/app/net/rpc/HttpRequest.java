package app.net.rpc;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.taldatec.mars24.app.MarsApplication;
import com.taldatec.mars24.base2.net.ResponseData;
import com.taldatec.mars24.base2.net.ResponseList;

import app.util.EmptyUtils;
import app.util.NetworkUtils;
import base.common.app.core.util.QueryJoiner;
import app.util.ServerTimeSync;
import e.g.json.f_2;
import e.g.json.g_2;

import f.a.c_2;
import f.a.d_2;
import f.a.j.b;
import f.a.o.a;

import h.a0;
import h.b0;
import h.c0;
import h.e_2;
import h.q;
import h.s;
import h.v;
import h.w;
import h.x;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

/**
 * Chained setters collect the URL, headers, query, form or JSON parameters and files, then a get,
 * post or upload method runs the request. Async results are parsed and posted to the main thread.
 */
public class HttpRequest {

    public static final v MULTIPART_MEDIA_TYPE = v.d("multipart/form-data");
    public static final v JSON_MEDIA_TYPE = v.d("application/json; charset=utf-8");
    /**
     * All callbacks are posted through this so they run on the main looper.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public ListCallback listCallback;
    public DownloadCallback callback;
    public DataCallback dataCallback;
    public String url;
    public String downloadUrl;
    public String urlSuffix;
    public final List<String> imagePaths = new ArrayList<>();
    /**
     * TreeMaps keep keys sorted, so the headers, query string and bodies are built in key order.
     * Adding a key again replaces its value.
     */
    public final Map<String, String> headers = new TreeMap<>();
    public final Map<String, String> queryParams = new TreeMap<>();
    public final Map<String, String> formParams = new TreeMap<>();
    public final Map<String, Object> jsonParams = new TreeMap<>();
    public String formFieldName;
    public static f_2 gson;
    public RequestSigner urlBuilder;
    public x client;
    public boolean cacheEnabled;
    public String jsonBody;
    public WeakReference<Cancelable> lifecycleRef;
    public Class responseClass;
    public Class dataClass;
    /**
     * Zero or below turns the minimum delay off.
     */
    public int minDelayMillis = 0;

    public HttpRequest(RequestSigner builder, x client) {
        this.urlBuilder = builder;
        this.client = client;
        cacheEnabled = true;
    }

    /**
     * The suffix is appended only if it was set before this call. Setting it later leaves url
     * unchanged.
     */
    public HttpRequest setUrl(String url) {
        if (!TextUtils.isEmpty(urlSuffix)) {
            url += urlSuffix;
        }
        this.url = url;
        return this;
    }

    /**
     * A null or empty suffix keeps any earlier suffix.
     */
    public HttpRequest setUrlSuffix(Object suffixUrl) {
        if (suffixUrl != null) {
            String tmp = suffixUrl.toString();
            if (!TextUtils.isEmpty(tmp)) {
                urlSuffix = tmp;
            }
        }
        return this;
    }


    public HttpRequest setDownloadUrlText(CharSequence charSequenceUrl) {
        if (charSequenceUrl != null) {
            downloadUrl = charSequenceUrl.toString();
        } else {
            downloadUrl = null;
        }
        return this;
    }


    /**
     * Replaces client with one rebuilt from it, with the same millisecond value passed to each
     * setting.
     */
    public HttpRequest setTimeout(int timeout) {
        x.b builder = client.s();
        builder.g(timeout, TimeUnit.MILLISECONDS);
        builder.h(timeout, TimeUnit.MILLISECONDS);
        builder.d(timeout, TimeUnit.MILLISECONDS);
        builder.g(timeout, TimeUnit.MILLISECONDS);
        client = builder.c();
        return this;
    }

    public HttpRequest setMinDelayMillis(int minDelay) {
        minDelayMillis = minDelay;
        return this;
    }

    public HttpRequest setCacheEnabled(boolean enable) {
        cacheEnabled = enable;
        return this;
    }

    /**
     * An empty key, a null value, or a value whose text is empty is ignored. Passing null
     * therefore cannot remove an entry that is already stored.
     */
    public HttpRequest addHeader(String key, Object value) {
        if (TextUtils.isEmpty(key)) {
            return this;
        }
        if (value != null) {
            String tmp = value.toString();
            if (!TextUtils.isEmpty(tmp)) {
                headers.put(key, tmp);
            }
        }
        return this;
    }

    /**
     * Same skipping rules as addHeader.
     */
    public HttpRequest addQuery(String key, Object value) {
        if (TextUtils.isEmpty(key)) {
            return this;
        }
        if (value != null) {
            String tmp = value.toString();
            if (!TextUtils.isEmpty(tmp)) {
                queryParams.put(key, tmp);
            }
        }
        return this;
    }

    /**
     * Same skipping rules as addHeader.
     */
    public HttpRequest addFormParam(String key, Object value) {
        if (TextUtils.isEmpty(key)) {
            return this;
        }
        if (value != null) {
            String tmp = value.toString();
            if (!TextUtils.isEmpty(tmp)) {
                formParams.put(key, tmp);
            }
        }
        return this;
    }

    /**
     * Values are stored as text, so they end up quoted in the JSON body. For example, 5 is sent as
     * "5".
     */
    public HttpRequest addJsonParam(String key, Object value) {
        if (TextUtils.isEmpty(key)) {
            return this;
        }
        if (value != null) {
            String tmp = value.toString();
            if (!TextUtils.isEmpty(tmp)) {
                jsonParams.put(key, tmp);
            }
        }
        return this;
    }

    /**
     * Empty paths are dropped; duplicate paths are kept.
     */
    public HttpRequest addImagePath(CharSequence pathText) {
        if (!TextUtils.isEmpty(pathText)) {
            imagePaths.add(pathText.toString());
        }
        return this;
    }

    /**
     * Only non-empty CharSequence items are added; all other items are skipped.
     */
    public HttpRequest addImagePaths(List pathList) {
        if (pathList != null) {
            for (Object object : pathList) {
                if (object instanceof CharSequence) {
                    CharSequence text = (CharSequence) object;
                    if (!TextUtils.isEmpty(text)) {
                        imagePaths.add(text.toString());
                    }
                }
            }
        }
        return this;
    }

    public HttpRequest setCallback(DownloadCallback callback) {
        this.callback = callback;
        return this;
    }

    public HttpRequest setDataCallback(DataCallback callback) {
        this.dataCallback = callback;
        return this;
    }

    public HttpRequest setListCallback(ListCallback callback) {
        this.listCallback = callback;
        return this;
    }

    public HttpRequest setJsonBody(CharSequence json) {
        jsonBody = json == null ? null : json.toString();
        return this;
    }

    public HttpRequest setFormFieldName(String fieldName) {
        formFieldName = fieldName;
        return this;
    }

    public HttpRequest setDataClass(Class classz) {
        dataClass = classz;
        return this;
    }

    public HttpRequest setResponseClass(Class responseClass) {
        this.responseClass = responseClass;
        return this;
    }

    /**
     * Held weakly. Callbacks are delivered only while it is alive, and null means callbacks are
     * always delivered.
     */
    public HttpRequest setLifecycle(Cancelable lifecycle) {
        if (lifecycle != null) {
            lifecycleRef = new WeakReference<>(lifecycle);
        } else {
            lifecycleRef = null;
        }
        return this;
    }

    /**
     * 异步获取数据，并返回可取消的异步任务对象
     */
    public b getAsync() {
        // Results go to the data callback, or else to the list callback. They are dropped when
        // neither is set.
        return subscribe(this.<String>observeGet());
    }

    /**
     * Blocks the calling thread. The result is a String when responseClass is null or String, and
     * otherwise an instance of responseClass; the cast to R is unchecked.
     */
    public <R> R getSync() {
        a0.a builder = new a0.a();
        String fullUrl = buildUrl(builder);
        e_2 call = client.b(builder.l(fullUrl).d().b());
        return this.execute(call, null);
    }

    public <R> c_2<R> observeGet() {
        return c_2.<R>f(e -> executeGet(e)).q(a.b());
    }

    public b postAsync() {
        return subscribe(this.<String>observePost());
    }

    /**
     * Blocks the calling thread. The body is chosen as in buildRequestBody.
     */
    public <R> R postSync() {
        a0.a builder = new a0.a();
        String fullUrl = buildUrl(builder);
        a0 request = builder.l(fullUrl).h(buildRequestBody()).b();
        e_2 call = client.b(request);
        return this.execute(call, null);
    }

    public <R> c_2<R> observePost() {
        return c_2.<R>f(e -> executePost(e)).q(a.b());
    }

    public b uploadAsync() {
        return subscribe(this.<String>observeUpload());
    }

    public <R> c_2<R> observeUpload() {
        return c_2.<R>f(e -> executeUpload(e)).q(a.b());
    }

    /**
     * Falls back to url when no download URL is set. Throws before anything starts if both are
     * empty.
     */
    public Void download() {
        String theUrl;
        if (!TextUtils.isEmpty(downloadUrl)) {
            theUrl = downloadUrl;
        } else {
            theUrl = url;
        }
        if (TextUtils.isEmpty(theUrl)) {
            throw new RuntimeException("download url is null");
        }
        final String finalUrl = theUrl;

        c_2.f(e -> downloadFile(finalUrl, e)).q(a.b()).l();
        return null;
    }

    public final ListCallback getListCallback() {
        final ListCallback callback = this.listCallback;
        return callback;
    }

    public final DownloadCallback getCallback() {
        final DownloadCallback callback = this.callback;
        return callback;
    }

    public final DataCallback getDataCallback() {
        final DataCallback callback = this.dataCallback;
        return callback;
    }


    static {
        // One shared instance for every request, built once when the class loads.
        g_2 gsonBuilder = new g_2();
        gsonBuilder.c(2, 4);
        gsonBuilder.d("yyyy-MM-dd HH:mm:ss");
        gson = gsonBuilder.b();
    }

    private void executeGet(d_2 e) throws Exception {
        a0.a builder = new a0.a();
        String fullUrl = buildUrl(builder);
        e_2 call = client.b(builder.l(fullUrl).d().b());
        execute(call, e);
    }

    private void executePost(d_2 e) throws Exception {

        a0.a builder = new a0.a();
        String fullUrl = buildUrl(builder);
        a0 request = builder.l(fullUrl).h(buildRequestBody()).b();
        e_2 call = client.b(request);
        execute(call, e);
    }

    /**
     * 发起同步请求，执行数据结果的解析
     */
    public final <R> R execute(e_2 call, d_2<R> e) {
        // startTime stays 0 when there is no minimum delay, and enforceMinDelay skips a zero
        // start.
        long startTime = 0;
        boolean hasEnforceMinDelay = minDelayMillis > 0;
        if (hasEnforceMinDelay) {
            startTime = System.currentTimeMillis();
        }
        String result = null;
        R res;
        try {
            c0 response = call.T();
            // The Date header is synced on every response, including error statuses.
            String serverTimestamp = response.T("Date");
            ServerTimeSync.sync(serverTimestamp);

            // The padding happens before the result is read or parsed.
            enforceMinDelay(startTime);

            // A status of 400 or above is never parsed. It becomes error JSON with code -9997 and
            // a message that includes the status.
            if (response.Q() >= 400) {
                result = String.format(Locale.getDefault(), "{\"code\":%d,\"status\":\"%s\"}",
                        -9997,
                        MarsApplication.getFormattedString(com.taldatec.mars24.R.string.api_toast_request_error, response.Q()));
            } else {
                result = response.N().V();

            }
            //如果返回数据是字符串
            if (responseClass == String.class || null == responseClass) {
                if (TextUtils.isEmpty(result)) {
                    result = String.format(Locale.getDefault(), "{\"code\":%d,\"status\":\"%s\"}",
                            -9997, MarsApplication.getStringFromCurrent(com.taldatec.mars24.R.string
                                    .api_toast_error));
                }
                res = (R) result;
            } else {
                R response1 = (R) gson.i(result, responseClass);
                res = response1;
                // A null parse result becomes an empty responseClass instance carrying -9997.
                if (null == response1) {
                    response1 = (R) createInvalidResponse(-9997, MarsApplication.getStringFromCurrent
                            (com.taldatec.mars24.R.string.api_toast_error));
                    res = response1;
                } else if (response1 instanceof ApiResponse) {
                    // Token errors are checked only on parsed ApiResponse objects, never on raw
                    // strings.
                    handleTokenError((ApiResponse) response1);
                }
            }
            // The sync paths pass no emitter, so the result is only returned.
            if (e != null) {
                e.a(res);
                e.onComplete();
            }
            return res;
        } catch (IOException excp) {
            enforceMinDelay(startTime);
            String str = "exception:" + excp.getMessage();
            // Code -9998 when offline, otherwise -9999. The message is always the network-error
            // string, never the exception text.
            int code = -9999;
            if (!NetworkUtils.isNetworkConnected()) {
                code = -9998;
            }
            str = MarsApplication.getStringFromCurrent(com.taldatec.mars24.R.string.api_toast_net_error);
            if (responseClass == String.class || null == responseClass) {
                result = String.format(Locale.getDefault(), "{\"status\":\"%s\",\"code\":%d}", str,
                        code);
                res = (R) result;
            } else {
                R response2 = (R) createInvalidResponse(code, str);
                res = response2;
            }
            if (e != null) {
                e.a(res);
                e.onComplete();
            }

            return res;
        } catch (Exception excp2) {
            // Any other exception, such as a parse failure, maps to -9997.
            enforceMinDelay(startTime);

            String str2 = "rxGet result  exception =" + excp2.getMessage();
            if (responseClass == String.class || null == responseClass) {
                res = (R) String.format(Locale.getDefault(), "{\"code\":%d,\"status\":\"%s\"}",
                        -9997, MarsApplication.getStringFromCurrent(com.taldatec.mars24.R.string
                                .api_toast_error));
            } else {
                R response3 = (R) createInvalidResponse(-9997, MarsApplication.getStringFromCurrent
                        (com.taldatec.mars24.R.string.api_toast_error));
                res = response3;
            }

            if (e != null) {
                e.a(res);
                e.onComplete();
            }
            return res;
        }
    }

    private void executeUpload(d_2 e) throws Exception {
        a0.a builder = new a0.a();
        String fullUrl = buildUrl(builder);
        b0 requestBody = buildMultipartBody();
        // Upload progress goes to the download callback. The response then goes through execute,
        // just like a post.
        ProgressRequestBody body = new ProgressRequestBody(requestBody, new ProgressListener() {
            @Override
            public void update(long progress, long total) {
                sendProgress(progress, total);
            }
        });
        a0 request = builder.l(fullUrl).h(body).b();
        e_2 call = client.b(request);
        execute(call, e);
    }


    /**
     * The outcome comes from callback.createError. A returned error is sent as a failure, and null
     * sends a null success. Nothing happens without a callback.
     */
    private <R> void downloadFile(String downloadUrl, d_2<R> emitter) throws Exception {
        DownloadCallback callback = this.getCallback();
        if (callback != null) {
            Exception error = callback.createError(downloadUrl);
            if (error != null) {
                sendError(error);
            } else {
                sendResult(null);

            }
        }
    }

    public final String buildUrl(a0.a builder) {
        // The maps are handed over before they are read below, so anything added to them here is
        // sent. Query pairs are joined with & in sorted key order.
        urlBuilder.addHeaders(url, headers, queryParams, formParams, cacheEnabled);
        String fullUrl = urlBuilder.decrypt(url);

        if (queryParams.size() > 0) {
            fullUrl += "?" + QueryJoiner.on("&").withKeyValueSeparator("=").withKeyValueSeparator("").join(queryParams);
        }

        urlBuilder.encrypt(fullUrl);

        String str2 = "full url =" + fullUrl;
        if (headers.size() > 0) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    builder.e(key, value);
                }
            }
        }
        return fullUrl;
    }


    /**
     * 处理异步结果
     */
    public final b subscribe(c_2<String> observable) {
        return observable.m(str -> parseResponse(str));
    }

    public final void sendError(Exception e) {
        DownloadCallback callback = getCallback();
        if (callback != null) {
            // The callback and lifecycle are checked again when the post runs, because either may
            // change in between.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatchError(e);
                }
            });
        }
    }

    public final void sendProgress(final long current, final long total) {
        DownloadCallback callback = getCallback();
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatchProgress(current, total);
                }
            });
        }
    }

    public final <R> void sendResult(final R data) {
        DownloadCallback callback = getCallback();
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatchResult(data);
                }
            });
        }
    }

    private void dispatchError(Exception e) {
        DownloadCallback callback = getCallback();
        if (callback != null && isLifecycleAlive()) {
            callback.onFailure(e);
        }
    }

    private void dispatchProgress(long current, long total) {
        DownloadCallback callback = getCallback();
        if (callback != null && isLifecycleAlive()) {
            // A fraction, for example 512 of 2048 gives 0.25. This is float division, so a total
            // of 0 gives NaN or Infinity instead of throwing.
            float progress = current * 1f / total;
            callback.onProgress(progress, total);
        }
    }

    private void dispatchResult(Object data) {
        DownloadCallback callback = getCallback();
        if (callback != null && isLifecycleAlive()) {
            callback.onSuccess(data);
        }
    }

    /**
     * With no lifecycle set, this counts as alive. Once the referent has been collected, it counts
     * as dead.
     */
    public final boolean isLifecycleAlive() {
        WeakReference<Cancelable> reference = lifecycleRef;
        if (reference != null) {
            Cancelable target = reference.get();
            return target != null && target.isAlive();
        }
        return true;
    }

    private void parseResponse(String result) throws Exception {
        // The data callback wins, and the list callback is used only without one. Token errors are
        // handled here straight away, before the posted dispatch runs.
        if (this.getDataCallback() != null) {
            ResponseData responseStr = ResponseData.fromJson(gson, result, dataClass);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatchData(responseStr);
                }
            });

            handleTokenError(responseStr);

        } else if (getListCallback() != null) {
            ResponseList responseStr = ResponseList.fromJson(gson, result, dataClass);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatchList(responseStr);
                }
            });
            handleTokenError(responseStr);

        }
    }

    private void dispatchData(ResponseData data) {
        DataCallback callback = getDataCallback();
        if (callback != null && isLifecycleAlive()) {
            callback.onResponse(data);
        }
    }

    private void dispatchList(ResponseList list) {
        ListCallback callback = getListCallback();
        if (callback != null && isLifecycleAlive()) {
            callback.onResponse(list);
        }

    }

    public final void handleTokenError(ApiResponse response) {
        if (null != response) {
            response.tokenError();
        }
    }


    /**
     * responseClass needs an accessible no-arg constructor, or this throws Error rather than an
     * Exception. Types that are not ApiResponse come back with no code or message set.
     */
    public final Object createInvalidResponse(int code, String msg) {
        try {
            Object response = responseClass.newInstance();
            if (response instanceof ApiResponse) {
                ((ApiResponse) response).setMsg(msg);
                ((ApiResponse) response).setErrorCode(code);
            }

            return response;
        } catch (Exception e) {
            String str = "createInvalidResponse  Exception  =  " + e.getMessage();
            throw new Error(e);
        }
    }

    /**
     * Sleeps the calling thread for the rest of minDelayMillis. For example, a 300 ms minimum
     * after 120 ms sleeps 180 ms.
     */
    public final void enforceMinDelay(long startTime) {

        if (minDelayMillis > 0) {
            long elapsedTime = System.currentTimeMillis() - startTime;

            // Skipped when startTime is 0 or the clock went backwards.
            if (elapsedTime < minDelayMillis && elapsedTime >= 0 && startTime > 0) {
                try {
                    long time = minDelayMillis - elapsedTime;
                    Thread.sleep(time);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * 有 jsonBody 时直接使用，其次拼接 JSON 参数，否则使用表单
     */
    public final b0 buildRequestBody() {
        // Form params are ignored whenever jsonBody or jsonParams is non-empty. With nothing set,
        // the result is an empty form body.
        if (EmptyUtils.isNotEmpty(jsonBody)) {
            return b0.create(JSON_MEDIA_TYPE, jsonBody);
        }
        if (EmptyUtils.isNotEmptyMap(jsonParams)) {
            // Built by hand in sorted key order. For example, b=x then a=1 gives
            // {"a":"1","b":"x"}.
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            for (Map.Entry<String, Object> entry : jsonParams.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                if (EmptyUtils.isNotEmpty(key) && EmptyUtils.isNotEmpty(value)) {
                    // A comma goes before every entry except the first.
                    if (sb.length() > 1) {
                        sb.append(",");
                    }
                    sb.append("\"").append(escapeJson(key)).append("\":");
                    if (value instanceof CharSequence) {
                        sb.append("\"").append(escapeJson(value.toString())).append("\"");
                    } else {
                        sb.append(value.toString());
                    }
                }
            }
            sb.append("}");
            String stringData = sb.toString();

            return b0.create(JSON_MEDIA_TYPE, stringData);
        }
        q.a formBody = new q.a();

        if (formParams.size() > 0) {
            for (Map.Entry<String, String> entry : formParams.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    formBody.a(key, value);
                }
            }
        }
        return formBody.b();
    }

    /**
     * 转义 JSON 字符串中的特殊字符
     */
    private static String escapeJson(String text) {
        // Backslashes are escaped first; otherwise the backslashes added for quotes would be
        // doubled. Other control characters are left unchanged.
        return text.replace("\\", "\\\\").replace("\"", "\\\"")
                .replace("\n", "\\n").replace("\r", "\\r").replace("\t", "\\t");
    }


    public final b0 buildMultipartBody() {
        w.a multipartBodyBuilder = new w.a();
        multipartBodyBuilder.f(w.c);

        // Form fields come first, sorted by key. Then there is one file part per path, in the
        // order the paths were added.
        if (formParams.size() > 0) {
            for (Map.Entry<String, String> entry : formParams.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    multipartBodyBuilder.a(key, value);
                }
            }
        }

        for (String path : imagePaths) {
            b0 fileBody;
            File file = new File(path);
            String str = " img file path  = " + path + "，file size = " + file.length();
            // Every file is sent with the multipart/form-data type, whatever its actual content.
            fileBody = b0.create(MULTIPART_MEDIA_TYPE, file);

            // formFieldName is inserted as is. If it was never set, the field name is the text
            // null.
            s headers = s.g("Content-Disposition", "form-data; name=\"" + formFieldName + "\"; filename=\"" + file.getName() + "\"");
            multipartBodyBuilder.c(headers, fileBody);
        }
        return multipartBodyBuilder.e();
    }
}
