/*
 * Static date helpers built on SimpleDateFormat and Calendar, using the device's default time zone
 * and locale: formatting and parsing with caller-given patterns, differences between two dates,
 * age from a birth date, and fields of the current date. Each method creates its own formatter, so
 * no state is shared between calls. Parse failures are handled in three ways: some methods print
 * the stack trace and go on, getDate falls back to the current time, and the methods that declare
 * ParseException pass it to the caller.
 */
package com.pelberio.lemonlife.util;

import android.text.TextUtils;
import android.util.Log;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.concurrent.TimeUnit;

/**
 * A utility class.
 */
public class DateUtil {
    /**
     * Default pattern for the single-argument getDate and getDateString.
     */
    private final static String FORMAT_1 = "yyyy-MM-dd";

    /**
     * 计算两时间相差毫秒
     *
     * @param date 传入的时间
     */
    public static double comparetoNow(Date date) {
        // Returns now minus date, positive for a past date; formatting to minutes and parsing back
        // drops seconds and milliseconds, so 10:05:59 against a current 10:07:01 gives 120000.
        SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String dateText = ft.format(date);
        String nowText = ft.format(new Date(System.currentTimeMillis()));
        Date now = null;
        try {
            now = ft.parse(nowText);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date given = null;
        try {
            given = ft.parse(dateText);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // If either parse failed, its Date stays null and this line throws NullPointerException.
        long diff = now.getTime() - given.getTime();
        //这样得到的差值是毫秒级别
        return diff;
    }

    /**
     * @param time
     * @return 00:00:00 	获取time对应的小时分钟秒
     */
    public static String convertMillis2Hours(long time) {
        long hours = 0;
        long minutes = 0;
        long seconds = 0;
        // Zero is accepted and gives "0:0:0"; only negative values throw.
        if (time < 0) {
            throw new IllegalArgumentException(
                    "Duration must be greater than zero!");
        }
        // Each unit is taken off in turn: 3723000 ms gives 1 hour, then 123000 ms gives 2 minutes,
        // then 3000 ms gives 3 seconds, returned without padding as "1:2:3".
        hours = TimeUnit.MILLISECONDS.toHours(time);
        time -= TimeUnit.HOURS.toMillis(hours);
        minutes = TimeUnit.MILLISECONDS.toMinutes(time);
        time -= TimeUnit.MINUTES.toMillis(minutes);
        seconds = TimeUnit.MILLISECONDS.toSeconds(time);
        return String.valueOf(hours) + ":" + minutes + ":" + seconds;
    }

    public static String convertMillis2Minutes(long time) {
        // For 3723000 ms this returns "62:03": the minutes part is not reduced below 60 for a
        // value of this size, and %02d only pads to at least two digits.
        return String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(time) - TimeUnit.HOURS.toMinutes(TimeUnit.MICROSECONDS.toHours(time)), TimeUnit.MILLISECONDS.toSeconds(time) - TimeUnit.HOURS.toSeconds(TimeUnit.MICROSECONDS.toHours(time)) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(time)));
    }

    /**
     * 将Date换为Long
     *
     * @param date 传入Date
     * @return 返回Long
     */
    public static long dateToLong(Date date) {
        return date.getTime();
    }

    /**
     * 将Date转为String
     *
     * @param time 时间
     * @param mode 模式 eg.yyyyMMdd
     * @return 返回String
     */
    public static String dateToString(java.util.Date time, String mode) {
        // A fresh SimpleDateFormat per call, since instances are not thread-safe; an invalid mode
        // throws IllegalArgumentException.
        SimpleDateFormat formatter = new SimpleDateFormat(mode);
        return formatter.format(time);
    }

    //人生日期换成人的岁数
    public static int getAge(Date birthDay) {
        Calendar cal = getCalendar(birthDay);
        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH);
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);

        cal = getCalendar(new Date());
        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH);
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);

        // Starts from the year difference and subtracts one if this year's birthday is still
        // ahead; Calendar.MONTH counts from zero, but the months are only compared, so that does
        // not matter.
        int age = yearNow - yearBirth;
        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                // In the same month, birth day 15 against today's 14 drops a year difference of 24
                // to 23; on the birthday itself there is no drop.
                if (dayOfMonthNow < dayOfMonthBirth) {
                    age--;
                }
            } else {
                age--;
            }

        }
        return age;
    }

    public static Calendar getCalendar(Date date) {
        final Calendar cal;
        cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }

    /**
     * Current day of month, 1 to 31, from the dd pattern.
     */
    public static int getData() {
        SimpleDateFormat format = new SimpleDateFormat("dd");
        return Integer.valueOf(format.format(new Date()));
    }

    /**
     * 获得Date
     *
     * @param date 传入String
     * @return 返回Date
     */

    public static Date getDate(String date) {
        return getDate(date, FORMAT_1);
    }

    /**
     * 根据时间格式将传来的字符串转换为时间
     *
     * @param date   时间字符串;
     * @param format 时间格式
     */

    public static Date getDate(String date, String format) {
        // Null or empty text, or text that fails to parse, returns the current time instead of
        // null, so callers cannot tell a failure from now.
        if (!TextUtils.isEmpty(date)) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
            try {
                return simpleDateFormat.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return new Date();
    }

    /**
     * 获得String
     *
     * @param textDate 传入Date
     * @return 返回String
     */
    public static String getDateString(Date textDate) {
        return getDateString(textDate, FORMAT_1);
    }

    /**
     * 根据时间格式将传来的时间转换成字符串
     *
     * @param date   Date;
     * @param format 时间格式
     */
    public static String getDateString(Date date, String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(date);
    }

    /**
     * @param data1 开始时间
     * @param data2 结束时间
     * @return 得到最近时间——时间差。
     */
    public static double getDifferData(String data1, String data2) {
        Date d1 = null;
        Date d2 = null;
        System.out.print("开始时间:");
        System.out.println("\n结束时间:");
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        try {
            d1 = format.parse(data1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            d2 = format.parse(data2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //毫秒ms
        GregorianCalendar beginCal = new GregorianCalendar();
        GregorianCalendar endCal = new GregorianCalendar();
        // A string that fails to parse leaves its Date null, and setTime then throws.
        beginCal.setTime(d1);
        endCal.setTime(d2);
        // Dividing by a day's milliseconds and rounding absorbs 23- or 25-hour days at clock
        // changes; the +1 below makes the count inclusive, so equal dates give 1 and consecutive
        // dates give 2.
        double diff = Math.round((endCal.getTimeInMillis() - beginCal.getTimeInMillis()) / (86400000.0));
        Log.i("TTTG", "相差" + diff + "天");
        return diff + 1;
    }

    /**
     * @param data1 开始时间
     * @param data2 结束时间
     * @return 得到最近时间——时间差的年
     */
    public static double getDifferYear(String data1, String data2) {
        Date d1 = null;
        Date d2 = null;
        System.out.print("开始时间:");
        System.out.println("\n结束时间:");
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        try {
            d1 = format.parse(data1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            d2 = format.parse(data2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        GregorianCalendar beginCal = new GregorianCalendar();
        GregorianCalendar endCal = new GregorianCalendar();
        beginCal.setTime(d1);
        endCal.setTime(d2);
        // Only the year fields are subtracted, so a start in December and an end in January of the
        // next year give 1.
        int diff = endCal.get(Calendar.YEAR) - beginCal.get(Calendar.YEAR);
        return diff;

    }

    public static int getLastData() {
        SimpleDateFormat format = new SimpleDateFormat("dd");
        Calendar calendar = Calendar.getInstance();
        // Moving to the month's last day and formatting dd yields that day, 28 to 31.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return Integer.valueOf(format.format(calendar.getTime()));
    }

    public static int getMonth() {
        SimpleDateFormat format = new SimpleDateFormat("MM");
        Calendar calendar = Calendar.getInstance();
        // The day change keeps the month, so MM gives the current month as 1 to 12.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return Integer.valueOf(format.format(calendar.getTime()));
    }

    /**
     * Get a more date string.
     */
    public static String getMoreDateString(Date date) {
        return getDateString(date, "yyyy-MM-dd-HH-mm-ss");
    }

    /**
     * @return 取得现在时间
     */
    public static String getNowData() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(new Date());
    }

    public static int getYear() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        Calendar calendar = Calendar.getInstance();
        // Same shift as in getMonth; it stays within the current year, so yyyy gives this year.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return Integer.valueOf(format.format(calendar.getTime()));
    }

    /**
     * @return 获得现时间的20170214
     */
    public static String getYearData() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        return format.format(new Date());
    }

    /**
     * 将毫秒数转换为指定格式的Date
     *
     * @param date   毫秒数
     * @param format yyyyMMddHHmmss
     * @return 返回指定格式的Date
     */
    public static Date longToDate(long date, String format) throws ParseException {
        // Round-trips through the pattern, so fields it lacks are reset: with yyyyMMdd the result
        // is midnight of that day in the default time zone.
        Date tempDate = new Date(date);
        String dateString = DateUtil.dateToString(tempDate, format);
        return DateUtil.stringToDate(dateString, format);
    }

    /**
     * 将毫秒数转换为指定格式的String类型时间
     *
     * @param date   毫秒数
     * @param format yyyyMMddHHmmss
     * @return 返回指定格式的String
     */
    public static String longToString(long date, String format) throws ParseException {
        // longToDate first truncates to the pattern, and then the result is formatted; the text
        // matches formatting the original millis with the same pattern.
        Date tempDate = DateUtil.longToDate(date, format);
        return DateUtil.dateToString(tempDate, format);
    }

    /**
     * @return 将Date转换成"yyyy-MM-dd HH:mm:ss"格式的String
     */
    public static String strToDateLong(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(date);
    }

    /**
     * @return 将"yyyy-MM-dd HH:mm:ss"格式的String转换为Date
     */
    public static Date strToDateLong(String strDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // With a ParsePosition, the parser returns null on failure instead of throwing
        // ParseException.
        ParsePosition pos = new ParsePosition(0);
        Date strtodate = formatter.parse(strDate, pos);
        return strtodate;
    }

    /**
     * 将指定格式的字符串时间变为java中时间
     *
     * @param dateString 时间字符串  20141222
     * @param format     yyyyMMdd /yyyy-mm-dd/yyyyMMddHHmmss/yyyy-mm-dd HH:mm:ss
     * @return 返回java时间格式
     */
    public static Date stringToDate(String dateString, String format) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // Unlike getDate, a failure here reaches the caller as ParseException.
        return sdf.parse(dateString);
    }

    /**
     * 将指定格式的字符串时间转为毫秒数
     *
     * @param dateString 字符串时间
     * @param format     格式
     * @return 返回毫秒数
     */
    public static long stringToLong(String dateString, String format) throws ParseException {
        // A parse failure propagates as ParseException; a parsed date is converted to epoch
        // milliseconds.
        Date date = stringToDate(dateString, format);
        if (date == null) {
            return 0;
        } else {
            return dateToLong(date);
        }
    }
}
