/*
 * Shows a toast at once with the given text, for a short or a long duration; as with any Toast, it
 * must run on a thread with a Looper, normally the main thread.
 */
package com.pelberio.lemonlife.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast提示
 */
public class ToastUtils {

    public static void showShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
