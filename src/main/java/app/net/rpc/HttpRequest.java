/*
 * Collects URL, header, query, form, JSON and file parameters through chained setters, then sends
 * them with OkHttp either on the caller's thread or, when subscribed, on the RxJava io scheduler.
 * Every send path calls buildUrl, which first hands the parameter maps to the RequestSigner and
 * then resolves the URL against ServerConfig.baseUrl; the body comes from buildRequestBody or
 * buildMultipartBody. execute turns HTTP error codes and caught exceptions into a JSON string or
 * an instance of responseClass. The async paths parse that text into ResponseData or ResponseList
 * and post it to the main thread, where a callback only runs while the optional lifecycle is
 * alive.
 */
package app.net.rpc;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.taldatec.mars24.app.MarsApplication;
import com.taldatec.mars24.base2.net.ResponseData;
import com.taldatec.mars24.base2.net.ResponseList;

import app.util.EmptyUtils;
import app.util.NetworkUtils;
import app.network.ServerConfig;
import app.util.ServerTimeSync;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

public class HttpRequest {

    public static final MediaType MULTIPART_MEDIA_TYPE = MediaType.parse("multipart/form-data");
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    /**
     * Shared by all instances; every callback dispatch below is posted through it, so callbacks
     * run on the main thread.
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
     * TreeMap keeps keys sorted, so headers, query pairs and form fields go out in key order, and
     * adding the same key again replaces the earlier value.
     */
    public final Map<String, String> headers = new TreeMap<>();
    public final Map<String, String> queryParams = new TreeMap<>();
    public final Map<String, String> formParams = new TreeMap<>();
    /**
     * Through addJsonParam each value is stored as its toString() text, so buildRequestBody writes
     * it quoted: the Integer 5 is sent as "5".
     */
    public final Map<String, Object> jsonParams = new TreeMap<>();
    public String formFieldName;
    public static Gson gson;
    /**
     * buildUrl calls it with the parameter maps before reading them, then with the raw url, and
     * finally with the finished URL.
     */
    public RequestSigner urlBuilder;
    public OkHttpClient client;
    /**
     * Defaults to true in the constructor; it only reaches the signer through buildUrl.
     */
    public boolean cacheEnabled;
    public String jsonBody;
    /**
     * Held weakly so the request does not keep the lifecycle object reachable; null means
     * callbacks always run.
     */
    public WeakReference<Cancelable> lifecycleRef;
    /**
     * Null or String.class makes execute return the raw body text; any other class is parsed with
     * Gson and needs a no-arg constructor for error results.
     */
    public Class responseClass;
    /**
     * Passed to ResponseData.fromJson or ResponseList.fromJson in parseResponse.
     */
    public Class dataClass;
    /**
     * Zero or a negative value turns the minimum duration off.
     */
    public int minDelayMillis = 0;

    public HttpRequest(RequestSigner builder, OkHttpClient client) {
        this.urlBuilder = builder;
        this.client = client;
        cacheEnabled = true;
    }

    /**
     * The suffix is appended only if setUrlSuffix ran first: setUrlSuffix("/42") then
     * setUrl("user") stores "user/42", while the reverse order stores just "user".
     */
    public HttpRequest setUrl(String url) {
        if (!TextUtils.isEmpty(urlSuffix)) {
            url += urlSuffix;
        }
        this.url = url;
        return this;
    }

    /**
     * Null or empty text leaves any earlier suffix in place.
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


    /**
     * download() prefers this over url whenever it is non-empty.
     */
    public HttpRequest setDownloadUrlText(CharSequence charSequenceUrl) {
        if (charSequenceUrl != null) {
            downloadUrl = charSequenceUrl.toString();
        } else {
            downloadUrl = null;
        }
        return this;
    }


    /**
     * Builds a new client from the current one with the same millisecond timeout for connect, read
     * and write; the passed-in client is left unchanged.
     */
    public HttpRequest setTimeout(int timeout) {
        OkHttpClient.Builder builder = client.newBuilder();
        builder.readTimeout(timeout, TimeUnit.MILLISECONDS);
        builder.writeTimeout(timeout, TimeUnit.MILLISECONDS);
        builder.connectTimeout(timeout, TimeUnit.MILLISECONDS);
        builder.readTimeout(timeout, TimeUnit.MILLISECONDS);
        client = builder.build();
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
     * An empty key is ignored, and a null or empty-text value is dropped rather than removing an
     * existing entry.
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
     * Same filtering as addHeader; buildUrl appends these pairs to the URL.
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
     * Sent as a form body only when there is neither a JSON body nor JSON params, and as multipart
     * fields on upload.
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
     * Same filtering as addHeader; the value is stored as text.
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
     * Empty paths are skipped; order is kept and duplicates are allowed.
     */
    public HttpRequest addImagePath(CharSequence pathText) {
        if (!TextUtils.isEmpty(pathText)) {
            imagePaths.add(pathText.toString());
        }
        return this;
    }

    /**
     * Elements that are not CharSequence, or are empty, are skipped.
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

    /**
     * When both data and list callbacks are set, parseResponse uses only this one.
     */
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
     * Passing null clears the lifecycle, after which isLifecycleAlive returns true.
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
    public Disposable getAsync() {
        // The body text goes to parseResponse on the io thread; disposing the returned Disposable
        // stops that delivery.
        return subscribe(this.<String>observeGet());
    }

    /**
     * Blocks the calling thread, so Android rejects it on the main thread; R must match
     * responseClass (String when none is set) or the unchecked cast fails where the result is
     * used.
     */
    public <R> R getSync() {
        Request.Builder builder = new Request.Builder();
        String fullUrl = buildUrl(builder);
        Call call = client.newCall(builder.url(fullUrl).get().build());
        return this.execute(call, null);
    }

    /**
     * Nothing is sent until subscription, and each subscription sends a new request on an io
     * thread.
     */
    public <R> Observable<R> observeGet() {
        return Observable.<R>create(e -> executeGet(e)).subscribeOn(Schedulers.io());
    }

    public Disposable postAsync() {
        return subscribe(this.<String>observePost());
    }

    /**
     * The body is chosen by buildRequestBody: JSON body, then JSON params, then form params.
     */
    public <R> R postSync() {
        Request.Builder builder = new Request.Builder();
        String fullUrl = buildUrl(builder);
        Request request = builder.url(fullUrl).post(buildRequestBody()).build();
        Call call = client.newCall(request);
        return this.execute(call, null);
    }

    public <R> Observable<R> observePost() {
        return Observable.<R>create(e -> executePost(e)).subscribeOn(Schedulers.io());
    }

    public Disposable uploadAsync() {
        return subscribe(this.<String>observeUpload());
    }

    /**
     * Sends buildMultipartBody wrapped so that each progress report is posted to the
     * DownloadCallback.
     */
    public <R> Observable<R> observeUpload() {
        return Observable.<R>create(e -> executeUpload(e)).subscribeOn(Schedulers.io());
    }

    /**
     * Throws when both downloadUrl and url are empty; otherwise it returns null at once while
     * downloadFile runs on an io thread.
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

        Observable.create(e -> downloadFile(finalUrl, e)).subscribeOn(Schedulers.io()).subscribe();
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
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Setting modifiers replaces Gson's default exclusion of static and transient fields, so
        // those are included, while private and protected fields are skipped in both directions.
        gsonBuilder.excludeFieldsWithModifiers(Modifier.PRIVATE, Modifier.PROTECTED);
        gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss");
        gson = gsonBuilder.create();
    }

    private void executeGet(ObservableEmitter e) throws Exception {
        Request.Builder builder = new Request.Builder();
        String fullUrl = buildUrl(builder);
        Call call = client.newCall(builder.url(fullUrl).get().build());
        execute(call, e);
    }

    private void executePost(ObservableEmitter e) throws Exception {

        Request.Builder builder = new Request.Builder();
        String fullUrl = buildUrl(builder);
        Request request = builder.url(fullUrl).post(buildRequestBody()).build();
        Call call = client.newCall(request);
        execute(call, e);
    }

    /**
     * 发起同步请求，执行数据结果的解析
     */
    public final <R> R execute(Call call, ObservableEmitter<R> e) {
        long startTime = 0;
        // startTime stays 0 when the delay is off, which enforceMinDelay reads as "skip".
        boolean hasEnforceMinDelay = minDelayMillis > 0;
        if (hasEnforceMinDelay) {
            startTime = System.currentTimeMillis();
        }
        String result = null;
        R res;
        try {
            Response response = call.execute();
            String serverTimestamp = response.header("Date");
            // Runs before the status check, so error responses also pass their Date header to the
            // time sync.
            ServerTimeSync.sync(serverTimestamp);

            // Padding happens once the response arrives and before the body is read.
            enforceMinDelay(startTime);

            // A status of 400 or above discards the body and builds JSON with code -9997 and a
            // localized message carrying the status, e.g. 503 gives
            // {"code":-9997,"status":"<message with 503>"}.
            if (response.code() >= 400) {
                response.close();
                result = String.format(Locale.getDefault(), "{\"code\":%d,\"status\":\"%s\"}",
                        -9997,
                        MarsApplication.getFormattedString(com.taldatec.mars24.R.string.api_toast_request_error, response.code()));
            } else {
                result = response.body().string();

            }
            //如果返回数据是字符串
            if (responseClass == String.class || null == responseClass) {
                // An empty body is replaced with the generic error JSON.
                if (TextUtils.isEmpty(result)) {
                    result = String.format(Locale.getDefault(), "{\"code\":%d,\"status\":\"%s\"}",
                            -9997, MarsApplication.getStringFromCurrent(com.taldatec.mars24.R.string
                                    .api_toast_error));
                }
                res = (R) result;
            } else {
                // Gson returns null for an empty body, which falls into the branch below;
                // malformed JSON throws and lands in the generic catch.
                R response1 = (R) gson.fromJson(result, responseClass);
                res = response1;
                if (null == response1) {
                    response1 = (R) createInvalidResponse(-9997, MarsApplication.getStringFromCurrent
                            (com.taldatec.mars24.R.string.api_toast_error));
                    res = response1;
                } else if (response1 instanceof ApiResponse) {
                    // Lets the response react to a token error before the caller sees it.
                    handleTokenError((ApiResponse) response1);
                }
            }
            // The emitter is null in the sync paths; on async paths exactly one value is emitted,
            // then completion.
            if (e != null) {
                e.onNext(res);
                e.onComplete();
            }
            return res;
        } catch (IOException excp) {
            enforceMinDelay(startTime);
            String str = "exception:" + excp.getMessage();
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
                e.onNext(res);
                e.onComplete();
            }

            return res;
        } catch (Exception excp2) {
            enforceMinDelay(startTime);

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
                e.onNext(res);
                e.onComplete();
            }
            return res;
        }
    }

    /**
     * Each progress report from the wrapped body goes through sendProgress, so it reaches the main
     * thread.
     */
    private void executeUpload(ObservableEmitter e) throws Exception {
        Request.Builder builder = new Request.Builder();
        String fullUrl = buildUrl(builder);
        RequestBody requestBody = buildMultipartBody();
        ProgressRequestBody body = new ProgressRequestBody(requestBody, new ProgressRequestBody.ProgressListener() {
            @Override
            public void onProgress(long progress, long total) {
                sendProgress(progress, total);
            }
        });
        Request request = builder.url(fullUrl).post(body).build();
        Call call = client.newCall(request);
        execute(call, e);
    }


    /**
     * Asks the callback for an error for this URL and posts it as a failure, or posts success with
     * null data when none is returned; without a callback nothing happens.
     */
    private <R> void downloadFile(String downloadUrl, ObservableEmitter<R> emitter) throws Exception {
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

    /**
     * Returns the final URL string and, as a side effect, copies each non-empty header into
     * builder; callers then set the URL and method on the same builder.
     */
    public final String buildUrl(Request.Builder builder) {
        // The maps are handed over before they are read below, so anything added to them here is
        // sent. Query pairs are encoded and joined with & in sorted key order.
        urlBuilder.addHeaders(url, headers, queryParams, formParams, cacheEnabled);
        // The signer's returned string, not url itself, is what gets resolved below.
        String fullUrl = urlBuilder.decrypt(url);
        // A path is taken relative to the server address that the GraphQL client uses too.
        HttpUrl resolved = HttpUrl.get(ServerConfig.baseUrl).resolve(fullUrl);
        // A relative path is joined after the base's last slash, while an absolute URL replaces
        // the base; when resolve returns null the signer's string is kept, and HttpUrl.get below
        // throws for it if query pairs exist.
        if (resolved != null) {
            fullUrl = resolved.toString();
        }

        if (queryParams.size() > 0) {
            HttpUrl.Builder queryUrl = HttpUrl.get(fullUrl).newBuilder();
            for (Map.Entry<String, String> entry : queryParams.entrySet()) {
                // addQuery never stores null, but directly added null values are sent as empty.
                queryUrl.addQueryParameter(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
            fullUrl = queryUrl.build().toString();
        }

        // The signer receives the finished URL with its query.
        urlBuilder.encrypt(fullUrl);

        if (headers.size() > 0) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    // header() replaces any header of the same name already on builder.
                    builder.header(key, value);
                }
            }
        }
        return fullUrl;
    }


    /**
     * 处理异步结果
     */
    public final Disposable subscribe(Observable<String> observable) {
        // There is no observeOn, so parseResponse runs on the io thread; no error consumer is
        // given, so an exception from parsing reaches RxJavaPlugins' error handler.
        return observable.subscribe(str -> parseResponse(str));
    }

    /**
     * The callback is checked here and again on the main thread in dispatchError, because it can
     * change between posting and running.
     */
    public final void sendError(Exception e) {
        DownloadCallback callback = getCallback();
        if (callback != null) {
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
            // Converts to a fraction from 0 to 1: 512 of 2048 bytes gives 0.25; a total of 0 gives
            // NaN or Infinity, since float division does not throw.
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
     * Runs at dispatch time on the main thread, so a lifecycle that ended or was collected after
     * the request started suppresses the callback.
     */
    public final boolean isLifecycleAlive() {
        WeakReference<Cancelable> reference = lifecycleRef;
        if (reference != null) {
            Cancelable target = reference.get();
            return target != null && target.isAlive();
        }
        return true;
    }

    /**
     * Parsing happens on the io thread and only the dispatch is posted; handleTokenError runs
     * right after posting, so it may act before the callback. With neither callback set the result
     * is dropped.
     */
    private void parseResponse(String result) throws Exception {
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

    /**
     * Null responses are skipped; what happens on a token error is up to ApiResponse.tokenError.
     */
    public final void handleTokenError(ApiResponse response) {
        if (null != response) {
            response.tokenError();
        }
    }


    /**
     * Only ApiResponse instances get the code and message; other classes come back as a blank
     * instance, and a failing constructor is rethrown as an Error.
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
     * Sleeps the remainder on the current thread: with a minimum of 500 ms and 120 ms elapsed it
     * sleeps 380 ms. It skips when startTime is 0 or the clock went backwards.
     */
    public final void enforceMinDelay(long startTime) {

        if (minDelayMillis > 0) {
            long elapsedTime = System.currentTimeMillis() - startTime;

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
    public final RequestBody buildRequestBody() {
        if (EmptyUtils.isNotEmpty(jsonBody)) {
            return RequestBody.create(JSON_MEDIA_TYPE, jsonBody);
        }
        if (EmptyUtils.isNotEmpty(jsonParams)) {
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            for (Map.Entry<String, Object> entry : jsonParams.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                // Entries that EmptyUtils treats as empty are skipped; the length check puts a
                // comma only before the second and later pairs, since "{" alone has length 1.
                if (EmptyUtils.isNotEmpty(key) && EmptyUtils.isNotEmpty(value)) {
                    if (sb.length() > 1) {
                        sb.append(",");
                    }
                    sb.append("\"").append(escapeJson(key)).append("\":");
                    // Text values are quoted and escaped, other values are written raw, giving for
                    // example {"a":"1","b":"x"}.
                    if (value instanceof CharSequence) {
                        sb.append("\"").append(escapeJson(value.toString())).append("\"");
                    } else {
                        sb.append(value.toString());
                    }
                }
            }
            sb.append("}");
            String stringData = sb.toString();

            return RequestBody.create(JSON_MEDIA_TYPE, stringData);
        }
        // With no usable form fields this still returns an empty form body.
        FormBody.Builder formBody = new FormBody.Builder();

        if (formParams.size() > 0) {
            for (Map.Entry<String, String> entry : formParams.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    formBody.add(key, value);
                }
            }
        }
        return formBody.build();
    }

    /**
     * 转义 JSON 字符串中的特殊字符
     */
    private static String escapeJson(String text) {
        // Backslashes are doubled first; otherwise the backslash added for a quote would be
        // doubled again. a"b\ becomes a\"b\\.
        return text.replace("\\", "\\\\").replace("\"", "\\\"")
                .replace("\n", "\\n").replace("\r", "\\r").replace("\t", "\\t");
    }


    /**
     * Form fields come first in key order, then one file part per image path in the order added.
     */
    public final RequestBody buildMultipartBody() {
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
        multipartBodyBuilder.setType(MultipartBody.FORM);

        if (formParams.size() > 0) {
            for (Map.Entry<String, String> entry : formParams.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    multipartBodyBuilder.addFormDataPart(key, value);
                }
            }
        }

        for (String path : imagePaths) {
            RequestBody fileBody;
            File file = new File(path);
            String str = " img file path  = " + path + "，file size = " + file.length();
            // The file is read only when the body is written, so a missing file fails during the
            // call and takes the network-error path in execute.
            fileBody = RequestBody.create(MULTIPART_MEDIA_TYPE, file);

            // Every file shares the same field name and is labeled with its last path segment.
            Headers headers = Headers.of("Content-Disposition", "form-data; name=\"" + formFieldName + "\"; filename=\"" + file.getName() + "\"");
            multipartBodyBuilder.addPart(headers, fileBody);
        }
        return multipartBodyBuilder.build();
    }
}
