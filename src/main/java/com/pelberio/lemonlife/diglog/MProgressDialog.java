/*
 * Holds one lazily created ProgressDialog that can be shown and hidden repeatedly.
 */
package com.pelberio.lemonlife.diglog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * <pre>
 *     desc   : 进度条dialog
 * </pre>
 */

public class MProgressDialog {

    private ProgressDialog progressDialog;

    /**
     * 显示进度框
     */
    public void showProgress(CharSequence message, Context context) {
        // The dialog is tied to the context of the first call; later calls reuse it and ignore the
        // context they pass.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    /**
     * 进度框消失
     */
    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
