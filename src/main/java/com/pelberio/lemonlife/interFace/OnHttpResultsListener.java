/*
 * HTTP callback with the same success and failure methods, plus xUtils cancellation and finish
 * notifications.
 */
package com.pelberio.lemonlife.interFace;

import org.xutils.common.Callback;

public interface OnHttpResultsListener {
    void onSuccess(String s);

    void onFailure(Throwable throwable, boolean isOnCallback);

    void onCancelled(Callback.CancelledException e);

    void onFinished();
}
