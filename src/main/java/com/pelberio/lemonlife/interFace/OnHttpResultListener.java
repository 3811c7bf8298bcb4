/*
 * HTTP outcome callback: response text on success, or the error with a flag.
 */
package com.pelberio.lemonlife.interFace;

public interface OnHttpResultListener {
    void onSuccess(String s);

    void onFailure(Throwable throwable, boolean isOnCallback);
}
