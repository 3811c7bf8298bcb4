/*
 * Converts dp values to pixels through ScreenUtil, using the application context from
 * App.getContext; disNumber gives the same result as dip2px.
 */
package com.pelberio.lemonlife.util;

import com.pelberio.lemonlife.App;

/**
 * 不需要传Context的尺寸转换，换算同ScreenUtil
 */
public class DisplayUtils {

    public static int dip2px(int dp) {
        return ScreenUtil.dip2px(App.getContext(), dp);
    }

    /**
     * 把设计稿上的数值（dp）换算成像素
     */
    public static int disNumber(int number) {
        return dip2px(number);
    }
}
