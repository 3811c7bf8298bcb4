/*
 * Formats millisecond times in fixed date patterns and parses "yyyy-MM-dd HH:mm" back into
 * milliseconds, all through DateUtil. Each getStr method builds a Date from the given
 * milliseconds; only the pattern differs between them.
 */
package com.pelberio.lemonlife.util;

import java.util.Date;

/**
 * 毫秒时间与字符串的转换
 */
public class TimeUtils {

    /**
     * @return yyyy-MM-dd HH:mm:ss
     */
    public static String getStrTime(long time) {
        return DateUtil.dateToString(new Date(time), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * @return yyyy年MM月dd日
     */
    public static String getStrTimeSimple(long time) {
        return DateUtil.dateToString(new Date(time), "yyyy年MM月dd日");
    }

    /**
     * @return yyyy-MM-dd
     */
    public static String getStrTimeSimple1(long time) {
        return DateUtil.dateToString(new Date(time), "yyyy-MM-dd");
    }

    /**
     * @return HH:mm
     */
    public static String getStrTimeSimple3(long time) {
        return DateUtil.dateToString(new Date(time), "HH:mm");
    }

    /**
     * @param time yyyy-MM-dd HH:mm
     * @return 毫秒数；无法解析时为当前时间
     */
    public static long getLong(String time) {
        // The pattern stops at minutes, so the input string cannot carry seconds.
        return DateUtil.getDate(time, "yyyy-MM-dd HH:mm").getTime();
    }
}
