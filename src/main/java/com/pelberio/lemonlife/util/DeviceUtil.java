/*
 * Reads the device's ANDROID_ID from Settings.Secure through the given context's content resolver
 * and returns it as a string.
 */
package com.pelberio.lemonlife.util;

import android.content.Context;
import android.provider.Settings;

/**
 * 设备信息
 */
public class DeviceUtil {

    /**
     * 设备标识（ANDROID_ID）
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
