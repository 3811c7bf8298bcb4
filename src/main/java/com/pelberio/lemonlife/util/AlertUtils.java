/*
 * Keeps one app-wide loading dialog in a static field. Each show first closes the dialog that was
 * already open.
 */
package com.pelberio.lemonlife.util;

import android.content.Context;

import com.pelberio.lemonlife.diglog.MProgressDialog;

/**
 * 全局的加载进度框，同一时间只显示一个
 */
public class AlertUtils {

    private static MProgressDialog mProgressDialog;

    public static void showProgressDialog(Context context) {
        // 先关掉上一个，新的进度框属于当前传入的context
        dismissDialog();
        mProgressDialog = new MProgressDialog();
        mProgressDialog.showProgress("加载中...", context);
    }

    public static void dismissDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismissProgress();
            // Clearing the field makes a repeated dismissDialog do nothing.
            mProgressDialog = null;
        }
    }
}
