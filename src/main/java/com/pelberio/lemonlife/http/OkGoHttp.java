/*
 * Sends POST requests through OkGo and passes the outcome to one of two listener types. The String
 * methods pass the raw body to OnNetResultListener and, on error, toast a network message before
 * calling onFailure. The object methods parse the body into the given class with GsonUtils inside
 * convertResponse and pass the result to OnNetResultListener1; their error path calls onFailure
 * without a toast. Every request is tagged with the calling context, and the WithParams variants
 * attach the given HttpParams.
 */
package com.pelberio.lemonlife.http;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.io.IOException;

/**
 * okgo请求封装
 */

public class OkGoHttp {

    @SuppressLint("StaticFieldLeak")
    private static OkGoHttp instance = null;

    private OkGoHttp() {
    }

    /**
     * Lazily creates the single instance; the class has no fields, so every caller shares it.
     */
    public static OkGoHttp getInstance() {
        if (instance == null) {
            synchronized (OkGoHttp.class) {
                if (instance == null) {
                    instance = new OkGoHttp();
                }
            }
        }
        return instance;
    }




    /**
     * Posts to url with no params; the raw body string goes to onSuccessful.
     */
    void requestString(Context context, String url, OnNetResultListener listener) {
        PostRequest<String> request = OkGo.<String>post(url)
                .tag(context);
        request.execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                listener.onSuccessful(response.body());
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                super.onError(response);
                Toast.makeText(context, "网络异常,请检查网络", Toast.LENGTH_LONG).show();
                listener.onFailure("网络异常,请检查网络");
            }
        });
    }


    <T> void requestObject(Context context, String url, OnNetResultListener1 listener, Class<T> pojoClass) {
        // Takes the raw OnNetResultListener1 type, so callers receive Object and must cast it, as
        // the cart screen does.
        PostRequest<T> request = OkGo.<T>post(url)
                .tag(context);
        // Only onSuccess, onError and convertResponse do work; the other callbacks are required by
        // Callback and left empty, so cache hits and progress are not reported.
        request.execute(new Callback<T>() {
            @Override
            public void onStart(Request<T, ? extends Request> request) {
            }

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<T> response) {
                listener.onSuccessful(response.body());
            }

            @Override
            public void onCacheSuccess(com.lzy.okgo.model.Response<T> response) {
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<T> response) {
                listener.onFailure("网络异常,请检查网络");
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void uploadProgress(Progress progress) {

            }

            @Override
            public void downloadProgress(Progress progress) {

            }

            @Override
            public T convertResponse(okhttp3.Response response) throws IOException {
                // Reads the whole body as text and parses it with fastjson into pojoClass; this
                // result is what onSuccess receives as response.body().
                return GsonUtils.getInstance().classFromJson(response.body().string(), pojoClass);
            }
        });
    }
    <T> void requestObjectWithParams(Context context, String url, HttpParams params, OnNetResultListener1<T> listener, Class<T> pojoClass) {
        // Same flow as requestObject, but typed: the listener gets T directly, and the params are
        // attached to the request.
        PostRequest<T> request = OkGo.<T>post(url)
                .tag(context);
        request.params(params).execute(new Callback<T>() {
            @Override
            public void onStart(Request<T, ? extends Request> request) {
            }

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<T> response) {
                listener.onSuccessful(response.body());
            }

            @Override
            public void onCacheSuccess(com.lzy.okgo.model.Response<T> response) {
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<T> response) {
                listener.onFailure("网络异常,请检查网络");
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void uploadProgress(Progress progress) {

            }

            @Override
            public void downloadProgress(Progress progress) {

            }

            @Override
            public T convertResponse(okhttp3.Response response) throws IOException {
                return GsonUtils.getInstance().classFromJson(response.body().string(), pojoClass);
            }
        });
    }



    /**
     * Same as requestString, plus the given params.
     */
    void requestStringWithParams(Context context, String url, HttpParams params, OnNetResultListener listener) {
        PostRequest<String> request = OkGo.<String>post(url)
                .tag(context);
        request.params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                listener.onSuccessful(response.body());
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                super.onError(response);
                Toast.makeText(context, "网络异常,请检查网络", Toast.LENGTH_LONG).show();
                listener.onFailure("网络异常,请检查网络");
            }
        });
    }

    /**
     * Behaves the same as requestStringWithParams.
     */
    void requestStringWithParamsAlt(Context context, String url, HttpParams params, OnNetResultListener listener) {
        PostRequest<String> request = OkGo.<String>post(url)
                .tag(context);
        request.params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                listener.onSuccessful(response.body());
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                super.onError(response);
                Toast.makeText(context, "网络异常,请检查网络", Toast.LENGTH_LONG).show();
                listener.onFailure("网络异常,请检查网络");
            }
        });
    }

    /**
     * Listener for parsed replies; the methods here pass it a fixed network message on failure.
     */
    public interface OnNetResultListener1<T> {
        void onSuccessful(T t);

        void onFailure(String errorMsg);
    }

    /**
     * Listener for raw JSON text replies.
     */
    public interface OnNetResultListener {
        void onSuccessful(String json);

        void onFailure(String errorMsg);
    }

}
