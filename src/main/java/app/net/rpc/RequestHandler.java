/*
 * Turns calls on an annotated interface into HTTP requests when installed as a dynamic proxy's
 * invocation handler. Each call builds a fresh HttpRequest that shares this handler's signer and
 * OkHttp client, and bindParams copies the arguments into it according to each parameter's
 * annotation. Method-level annotations then adjust settings, and the first request annotation
 * found picks the send mode. Whatever the chosen HttpRequest method returns is handed back to the
 * caller unchanged.
 */
package app.net.rpc;

import app.net.rpc.annotation.CallbackParam;
import app.net.rpc.annotation.ResultType;
import app.net.rpc.annotation.Raw;
import app.net.rpc.annotation.FormField;
import app.net.rpc.annotation.Headers;
import app.net.rpc.annotation.ImagePath;
import app.net.rpc.annotation.Get;
import app.net.rpc.annotation.NamedPart;
import app.net.rpc.annotation.Delete;
import app.net.rpc.annotation.PathParam;
import app.net.rpc.annotation.EncodedField;
import app.net.rpc.annotation.HeaderParam;
import app.net.rpc.annotation.RetryCount;
import app.net.rpc.annotation.Body;
import app.net.rpc.annotation.Download;
import app.net.rpc.annotation.Post;
import app.net.rpc.annotation.QueryParam;
import app.net.rpc.annotation.Text;
import app.net.rpc.annotation.Parser;
import app.net.rpc.annotation.ConnectTimeout;
import app.net.rpc.annotation.Retryable;

import okhttp3.OkHttpClient;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class RequestHandler implements InvocationHandler {
    /**
     * Shared by every request this handler creates; replacing it affects only calls made
     * afterwards.
     */
    public OkHttpClient client;
    public final RequestSigner signer;

    public RequestHandler(RequestSigner signer) {
        this.signer = signer;
        // Each of the three timeouts is given 5000 ms.
        client = new OkHttpClient.Builder()
                .readTimeout(5000, TimeUnit.MILLISECONDS)
                .writeTimeout(5000, TimeUnit.MILLISECONDS)
                .connectTimeout(5000, TimeUnit.MILLISECONDS)
                .build();
    }

    /**
     * Argument i is routed by the first annotation on parameter i, so a parameter with no
     * annotation makes annotations[i][0] throw ArrayIndexOutOfBoundsException. Annotation types
     * not tested below are ignored. A null args array means a no-argument method, and nothing is
     * bound.
     */
    public final void bindParams(HttpRequest request, Method method, Object[] args) {
        if(args == null) {
            return;
        }
        // every parameter is expected to carry one annotation
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < args.length; i++) {
            Annotation annotation = annotations[i][0];
            Class key = annotation.annotationType();
            if(key == Body.class) {
                request.setUrlSuffix(args[i]);
            } else if(key == NamedPart.class) {
                request.addQuery(((NamedPart)annotation).value(), args[i]);
            } else if(key == QueryParam.class) {
                request.addFormParam(((QueryParam)annotation).value(), args[i]);
            } else if(key == HeaderParam.class) {
                request.addJsonParam(((HeaderParam)annotation).value(), args[i]);
            } else if(key == PathParam.class) {
                request.addHeader(((PathParam)annotation).value(), args[i]);
            } else if(key == FormField.class) {
                // Arguments of any other type, including null, are dropped without error; the same
                // holds for EncodedField.
                if(args[i] instanceof CharSequence) {
                    request.setDownloadUrlText((CharSequence) args[i]);
                }
            } else if(key == ImagePath.class) {
                if(args[i] instanceof CharSequence) {
                    request.addImagePath((CharSequence) args[i]);
                } else if(args[i] instanceof List) {
                    request.addImagePaths((List<String>) args[i]);
                }
            }else if(key == EncodedField.class) {
                if(args[i] instanceof CharSequence) {
                    request.setJsonBody((CharSequence) args[i]);
                }
            } else if(key == CallbackParam.class) {
                // The types are tested in this order, so an object that is both a DataCallback and
                // a Cancelable, for example, is bound only as a DataCallback and never reaches
                // setLifecycle.
                if(args[i] instanceof DownloadCallback) {
                    request.setCallback((DownloadCallback)args[i]);
                } else if (args[i] instanceof DataCallback) {
                    request.setDataCallback((DataCallback)args[i]);
                } else if (args[i] instanceof ListCallback) {
                    request.setListCallback((ListCallback) args[i]);
                } else if (args[i] instanceof Cancelable) {
                    request.setLifecycle((Cancelable) args[i]);
                }
            }
        }
    }

    @Override
    public Object invoke(Object target, Method method, Object[] args) throws Throwable {
        // Calls to Object's own methods are answered here and never become requests: equals and
        // hashCode use the proxy's identity, and anything else, such as toString, runs on this
        // handler.
        if(method.getDeclaringClass() == Object.class) {
            switch (method.getName()) {
                case "equals":
                    return target == args[0];
                case "hashCode":
                    return System.identityHashCode(target);
                default:
                    return method.invoke(this, args);
            }
        }
        // A new request per call keeps the arguments of different calls apart, while the client
        // and its connection pool are shared.
        HttpRequest request = new HttpRequest(signer, client);
        bindParams(request, method, args);
        //配置
        ConnectTimeout timeout = method.getAnnotation(ConnectTimeout.class);
        // Each optional annotation below changes one setting on this request only; when the
        // annotation is absent, nothing is set.
        if(timeout != null) {
            request.setTimeout(timeout.value());
        }
        RetryCount retryCount = method.getAnnotation(RetryCount.class);
        if(retryCount != null) {
            // RetryCount's value goes to setMinDelayMillis, and Retryable's flag goes to
            // setCacheEnabled further down.
            request.setMinDelayMillis(retryCount.value());
        }
        Parser parser = method.getAnnotation(Parser.class);
        if(parser != null) {
            request.setResponseClass(parser.value());
        }
        ResultType resultType = method.getAnnotation(ResultType.class);
        if(resultType != null) {
            request.setDataClass(resultType.value());
        }
        Retryable retryable = method.getAnnotation(Retryable.class);
        if(retryable != null) {
            request.setCacheEnabled(retryable.value());
        }
        // 以上为设置
        Headers headers = method.getAnnotation(Headers.class);
        if(headers != null) {
            // The value of Headers is passed to setFormFieldName.
            request.setFormFieldName(headers.value());
        }
        // the request annotation gives the url; with a parser set, the other call variant is used
        Download download = method.getAnnotation(Download.class);
        // Send modes are checked in the fixed order Download, Text, Raw, Post, Get, Delete, and
        // the first one present decides. A method carrying both Get and Post, for example, is sent
        // through the Post branch.
        if(download != null) {
            if(parser == null) {
                request.setUrl(download.value());
                return request.postAsync();
            } else {
                request.setUrl(download.value());
                return request.observePost();
            }
        }
        Text post = method.getAnnotation(Text.class);
        if(post != null) {
            request.setUrl(post.value());
            // Text, Raw and Delete use a single call each (postSync, download, getSync), whether
            // or not Parser is present.
            return request.postSync();
        }
        Raw raw = method.getAnnotation(Raw.class);
        if(raw != null) {
            request.setUrl(raw.value());
            return request.download();
        }
        Post uploadFile = method.getAnnotation(Post.class);
        if(uploadFile != null) {
            if(parser == null) {
                request.setUrl(uploadFile.value());
                return request.uploadAsync();
            } else {
                request.setUrl(uploadFile.value());
                return request.observeUpload();
            }
        }
        Get get = method.getAnnotation(Get.class);
        if(get != null) {
            if(parser == null) {
                request.setUrl(get.value());
                return request.getAsync();
            } else {
                request.setUrl(get.value());
                return request.observeGet();
            }
        }
        Delete delete = method.getAnnotation(Delete.class);
        if(delete != null) {
            request.setUrl(delete.value());
            return request.getSync();
        }
        // A method with none of the six request annotations is not sent and returns null; if its
        // declared return type is primitive, the proxy throws NullPointerException.
        return null;
    }
}
