/*
 * Builds and shows the app's time and date picker dialogs. Each method creates a fresh picker,
 * tints its text and its cancel and submit buttons with colorAccent, sets its bounds and in most
 * cases its initial selection from the current clock or the caller's input, passes -1 as the
 * width, attaches the caller's listener and calls show. Nothing is kept between calls; the chosen
 * value reaches the caller only through the listener. Calendar.MONTH starts at 0, so every month
 * read from it is shifted by one before it reaches a picker. Time pickers use the app's TimePicker
 * widget, date pickers the app's DatePicker, and the combined date-time picker the cn.qqtheme
 * DateTimePicker.
 */
package com.pelberio.lemonlife.util;

import android.app.Activity;
import android.view.Gravity;

import cn.qqtheme.framework.picker.DateTimePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.pelberio.lemonlife.R;
import com.pelberio.lemonlife.widget.DatePicker;
import com.pelberio.lemonlife.widget.TimePicker;

import java.util.Calendar;

public class TimePickerUtils {


    /**
     * 选择时间，从当前时间开始
     * @param activity
     * @param listener
     */
    public static void onTimePicker(Activity activity, TimePicker.OnTimePickListener listener){
        TimePicker picker = new TimePicker(activity, 3);
        picker.setRangeEnd(23, 59);//时间范围
        int hour_now = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int minute_now = Calendar.getInstance().get(Calendar.MINUTE);
        picker.setTextColor(activity.getResources().getColor(R.color.colorAccent));
        picker.setCancelTextColor(activity.getResources().getColor(R.color.colorAccent));
        picker.setSubmitTextColor(activity.getResources().getColor(R.color.colorAccent));
        // Both the selection and the range start get the current hour and minute read above, so
        // together with the 23:59 end only times from now to the end of the day are offered.
        picker.setSelectedItem(hour_now, minute_now);
        picker.setTimeRangeStart(hour_now, minute_now);//时间范围
        picker.setTopLineVisible(false);
        picker.setGravity(Gravity.CENTER);
        picker.setWidth(-1);//显示长度，设置为屏幕宽度
        picker.setOnTimePickListener(listener);
        picker.show();
    }

    /**
     * 选择时间，默认选中当前时间，不限制起始时间
     * @param activity
     * @param listener
     */
    public static void onAnyTimePicker(Activity activity, TimePicker.OnTimePickListener listener){
        TimePicker picker = new TimePicker(activity, 3);
        picker.setRangeEnd(23, 59);//时间范围
        int hour_now = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int minute_now = Calendar.getInstance().get(Calendar.MINUTE);
        picker.setTextColor(activity.getResources().getColor(R.color.colorAccent));
        picker.setCancelTextColor(activity.getResources().getColor(R.color.colorAccent));
        picker.setSubmitTextColor(activity.getResources().getColor(R.color.colorAccent));
        // Same set-up as onTimePicker except that no range start is set, so only the 23:59 end
        // bound applies and earlier times of the day stay selectable.
        picker.setSelectedItem(hour_now, minute_now);
        picker.setTopLineVisible(false);
        picker.setGravity(Gravity.CENTER);
        picker.setWidth(-1);//显示长度，设置为屏幕宽度
        picker.setOnTimePickListener(listener);
        picker.show();
    }

    /**
     * 在给定的起止时间（HH:mm）范围内选择时间
     * @param startTime
     * @param endTime
     * @param activity
     * @param listener
     */
    public static void onTimePickerByTime(String startTime, String endTime, Activity activity, TimePicker.OnTimePickListener listener){
        TimePicker picker = new TimePicker(activity, 3);
        picker.setRangeEnd(23, 59);//时间范围
        // Both times must be HH:mm with a two-digit hour: "08:30" gives 8 and 30, while "8:30"
        // makes the hour text "8:" and throws NumberFormatException before any picker is shown.
        int startHour = Integer.valueOf(startTime.substring(0,2));
        int startMinute = Integer.valueOf(startTime.substring(3));
        int endHour = Integer.valueOf(endTime.substring(0,2));
        int endMinute = Integer.valueOf(endTime.substring(3));

        picker.setTextColor(activity.getResources().getColor(R.color.colorAccent));
        picker.setCancelTextColor(activity.getResources().getColor(R.color.colorAccent));
        picker.setSubmitTextColor(activity.getResources().getColor(R.color.colorAccent));

        // No selected item is set here, unlike onTimePicker, so the opening position within the
        // range is left to the widget.
        picker.setTimeRangeStart(startHour, startMinute);//时间范围
        picker.setTimeRangeEnd(endHour, endMinute);//时间范围
        picker.setTopLineVisible(false);
        picker.setGravity(Gravity.CENTER);
        picker.setWidth(-1);//显示长度，设置为屏幕宽度
        picker.setOnTimePickListener(listener);
        picker.show();
    }



    /**
     * 年月日选择，从今天开始
     * @param activity
     * @param listener
     */
    public static void onYearMonthDayPicker(Activity activity, DatePicker.OnYearMonthDayPickListener listener){
        // One Calendar snapshot feeds the range start and the selection, so all their fields come
        // from the same instant.
        Calendar calendar = Calendar.getInstance();
        DatePicker picker = new DatePicker(activity);
        picker.setTextColor(activity.getResources().getColor(R.color.colorAccent));
        picker.setCancelTextColor(activity.getResources().getColor(R.color.colorAccent));
        picker.setSubmitTextColor(activity.getResources().getColor(R.color.colorAccent));
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setGravity(Gravity.CENTER);
        picker.setTopPadding(ConvertUtils.toPx(activity, 10));
        // The end bound lies ten years after this year, so it always follows the start; its month
        // is 1-based like the start bound.
        picker.setDateRangeEnd(calendar.get(Calendar.YEAR) + 10, 11, 11);
        // Calendar.MONTH is 0-based, hence the +1 to match the 1-based month of the end bound.
        picker.setDateRangeStart(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)+1, calendar.get(Calendar.DAY_OF_MONTH));
        picker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)+1, calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
        picker.setWidth(-1);//显示长度，设置为屏幕宽度
        picker.setOnDatePickListener(listener);
        picker.show();
    }

    /**
     * 年月日选择，从给定时间开始
     * @param activity
     * @param listener
     */
    public static void onYearMonthDayPicker(Activity activity, DatePicker.OnYearMonthDayPickListener listener,long dateTime){
        // The timestamp is formatted by TimeUtils and split on '-'; the first three parts are
        // taken as year, month and day, so that format must put them first and in that order.
        String[] dateParts = StringUtils.convertStrToArrayByHyphen(TimeUtils.getStrTimeSimple1(dateTime));
        DatePicker picker = new DatePicker(activity);
        picker.setTextColor(activity.getResources().getColor(R.color.colorAccent));
        picker.setCancelTextColor(activity.getResources().getColor(R.color.colorAccent));
        picker.setSubmitTextColor(activity.getResources().getColor(R.color.colorAccent));
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(activity, 10));
        // The end bound is ten years past the current year, as in the overload above, while the
        // start comes from the given time instead of today.
        picker.setDateRangeEnd(Calendar.getInstance().get(Calendar.YEAR) + 10, 11, 11);
        // The third part must hold only the day digits; any trailing text such as a time makes
        // Integer.valueOf throw.
        picker.setRangeStart(Integer.valueOf(dateParts[0]), Integer.valueOf(dateParts[1]), Integer.valueOf(dateParts[2]));
        picker.setOnDatePickListener(listener);
        picker.setGravity(Gravity.CENTER);
        picker.setWidth(-1);//显示长度，设置为屏幕宽度
        picker.show();
    }

    /**
     * 年月日选择，范围为1940-1-1到今天
     * @param activity
     * @param listener
     */
    public static void onPastYearMonthDayPicker(Activity activity, DatePicker.OnYearMonthDayPickListener listener){
        int year_now = Calendar.getInstance().get(Calendar.YEAR);
        int month_now = Calendar.getInstance().get(Calendar.MONTH)+1;
        int day_now = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        DatePicker picker = new DatePicker(activity);
        picker.setTextColor(activity.getResources().getColor(R.color.colorAccent));
        picker.setCancelTextColor(activity.getResources().getColor(R.color.colorAccent));
        picker.setSubmitTextColor(activity.getResources().getColor(R.color.colorAccent));
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setGravity(Gravity.CENTER);
        picker.setTopPadding(ConvertUtils.toPx(activity, 10));
        // The end is today, built from three separate Calendar reads, so no later date can be
        // chosen; together with the start this spans from 1940-1-1 up to today.
        picker.setRangeEnd(year_now, month_now, day_now);
        picker.setRangeStart(1940, 1, 1);
        picker.setWidth(-1);//显示长度，设置为屏幕宽度
        picker.setSelectedItem(year_now ,month_now, day_now);
        picker.setOnDatePickListener(listener);
        picker.show();
    }



    /**
     * 年月日时分选择，从当前时间开始
     * @param activity
     * @param listener
     */
    public static void onYearMonthDayTimePicker(Activity activity, DateTimePicker.OnYearMonthDayTimePickListener listener) {
        // Unlike the date-only pickers this one uses the library's DateTimePicker, and its top
        // padding is 20 converted by ConvertUtils.toPx instead of 10.
        Calendar calendar = Calendar.getInstance();
        DateTimePicker picker = new DateTimePicker(activity, 3);
        picker.setDateRangeEnd(calendar.get(Calendar.YEAR) + 10, 11, 11);
        picker.setTextColor(activity.getResources().getColor(R.color.colorAccent));
        picker.setCancelTextColor(activity.getResources().getColor(R.color.colorAccent));
        picker.setSubmitTextColor(activity.getResources().getColor(R.color.colorAccent));
        // The range start is today and the selection is the current date, hour and minute, so the
        // picker opens on the present moment.
        picker.setDateRangeStart(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)+1, calendar.get(Calendar.DAY_OF_MONTH));
        picker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)+1, calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
        picker.setTopPadding(ConvertUtils.toPx(activity, 20));
        picker.setGravity(Gravity.CENTER);
        picker.setWidth(-1);//显示长度，设置为屏幕宽度
        picker.setOnDateTimePickListener(listener);
        picker.show();
    }

}
