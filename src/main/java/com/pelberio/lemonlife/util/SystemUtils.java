/*
 * Returns the installed app's version name, read through ApkUtils with the application context.
 */
package com.pelberio.lemonlife.util;

import com.pelberio.lemonlife.App;

/**
 * 系统信息
 */
public class SystemUtils {

    /**
     * 本地安装的版本名
     */
    public static String getAPPLocalVersion() {
        return new ApkUtils(App.getContext()).getAppVersionName();
    }
}
