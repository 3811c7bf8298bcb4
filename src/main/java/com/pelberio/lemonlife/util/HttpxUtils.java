/*
 * Singleton front for xUtils HTTP calls. HttpxUtilsGet and HttpxUtilsPost send the request and
 * wrap the listener in a ResultCallback, which forwards the string body on success and the
 * exception on error. Cancel and finish events are not forwarded, so the listener hears nothing
 * about a cancelled request.
 */
package com.pelberio.lemonlife.util;

import com.pelberio.lemonlife.interFace.OnHttpResultListener;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * xUtils网络请求：把返回的字符串交给OnHttpResultListener
 */
public class HttpxUtils {

    private static HttpxUtils instance;

    public static HttpxUtils getInstance() {
        if (instance == null) {
            instance = new HttpxUtils();
        }
        return instance;
    }

    public void HttpxUtilsGet(RequestParams params, OnHttpResultListener listener) {
        // A new callback for each request, so requests running at the same time keep their own
        // listeners.
        x.http().get(params, new ResultCallback(listener));
    }

    public void HttpxUtilsPost(RequestParams params, OnHttpResultListener listener) {
        x.http().post(params, new ResultCallback(listener));
    }

    private static class ResultCallback implements Callback.CommonCallback<String> {
        /**
         * Must be non-null: onSuccess and onError call it without a check.
         */
        private OnHttpResultListener listener;

        ResultCallback(OnHttpResultListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String result) {
            listener.onSuccess(result);
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            listener.onFailure(ex, isOnCallback);
        }

        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
        }
    }
}
