package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.Calendar;
import java.util.Locale;

/**
 * Stand-in for AndroidPicker's DateTimePicker (cn.qqtheme.framework), and the base of the
 * stand-in DatePicker and TimePicker: a dialog holding the system date and/or time widgets with
 * 取消 and 确定. 确定 hands the choice over as strings, month, day, hour and minute zero-padded
 * ("2018", "03", "05", "09", "30"). Months are 1-based. Mode 3 is the 24-hour clock.
 */
public class DateTimePicker {

    public interface OnYearMonthDayTimePickListener {
        void onDateTimePicked(String year, String month, String day, String hour, String minute);
    }

    protected final Activity activity;
    private final boolean withDate;
    private final boolean withTime;
    private final int mode;

    private int cancelTextColor;
    private int submitTextColor;
    private int topLineColor = 0xFFDDDDDD;
    private boolean topLineVisible = true;
    private int topPadding;
    private int gravity;
    private int width;
    private boolean canceledOnTouchOutside = true;

    private Calendar dateStart;
    private Calendar dateEnd;
    Calendar selected = Calendar.getInstance();
    /** The time range, in minutes of the day. */
    int timeStart = 0;
    int timeEnd = 23 * 60 + 59;

    private OnYearMonthDayTimePickListener onDateTimePickListener;

    public DateTimePicker(Activity activity, int mode) {
        this(activity, true, true, mode);
    }

    DateTimePicker(Activity activity, boolean withDate, boolean withTime, int mode) {
        this.activity = activity;
        this.withDate = withDate;
        this.withTime = withTime;
        this.mode = mode;
    }

    /** The system widgets keep their own text colour. */
    public void setTextColor(int textColor) {
    }

    public void setCancelTextColor(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
    }

    public void setSubmitTextColor(int submitTextColor) {
        this.submitTextColor = submitTextColor;
    }

    public void setTopLineColor(int topLineColor) {
        this.topLineColor = topLineColor;
    }

    public void setTopLineVisible(boolean topLineVisible) {
        this.topLineVisible = topLineVisible;
    }

    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /** Width of the dialog in pixels; -1 fills the screen width. */
    public void setWidth(int width) {
        this.width = width;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public void setDateRangeStart(int year, int month, int day) {
        dateStart = date(year, month, day);
    }

    public void setDateRangeEnd(int year, int month, int day) {
        dateEnd = date(year, month, day);
    }

    public void setSelectedItem(int year, int month, int day, int hour, int minute) {
        selected = date(year, month, day);
        selected.set(Calendar.HOUR_OF_DAY, hour);
        selected.set(Calendar.MINUTE, minute);
    }

    public void setOnDateTimePickListener(OnYearMonthDayTimePickListener listener) {
        onDateTimePickListener = listener;
    }

    public void show() {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        View topLine = new View(activity);
        topLine.setBackgroundColor(topLineColor);
        topLine.setVisibility(topLineVisible ? View.VISIBLE : View.GONE);
        content.addView(topLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        LinearLayout wheels = new LinearLayout(activity);
        wheels.setOrientation(LinearLayout.VERTICAL);
        wheels.setPadding(0, topPadding, 0, 0);
        content.addView(wheels);

        // The library draws its own wheel columns, but this stub uses the platform DatePicker and
        // TimePicker widgets. Their months run from 0, so selected keeps 0-based months and the
        // submit handler adds 1 back.
        final android.widget.DatePicker datePicker = withDate ? new android.widget.DatePicker(activity) : null;
        if (datePicker != null) {
            // An end before the start is left out: the start wins.
            if (dateEnd != null && (dateStart == null || !dateEnd.before(dateStart))) {
                datePicker.setMaxDate(dateEnd.getTimeInMillis());
                if (selected.after(dateEnd)) {
                    selected.set(dateEnd.get(Calendar.YEAR), dateEnd.get(Calendar.MONTH), dateEnd.get(Calendar.DAY_OF_MONTH));
                }
            }
            if (dateStart != null) {
                datePicker.setMinDate(dateStart.getTimeInMillis());
                if (selected.before(dateStart)) {
                    selected.set(dateStart.get(Calendar.YEAR), dateStart.get(Calendar.MONTH), dateStart.get(Calendar.DAY_OF_MONTH));
                }
            }
            datePicker.updateDate(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
            wheels.addView(datePicker);
        }
        final android.widget.TimePicker timePicker = withTime ? new android.widget.TimePicker(activity) : null;
        if (timePicker != null) {
            timePicker.setIs24HourView(mode == 3);
            int time = Math.max(timeStart, Math.min(timeEnd, selected.get(Calendar.HOUR_OF_DAY) * 60 + selected.get(Calendar.MINUTE)));
            timePicker.setCurrentHour(time / 60);
            timePicker.setCurrentMinute(time % 60);
            // Times outside the range move back to its nearest end.
            timePicker.setOnTimeChangedListener((view, hourOfDay, minute) -> {
                int chosen = hourOfDay * 60 + minute;
                int clamped = Math.max(timeStart, Math.min(timeEnd, chosen));
                if (clamped != chosen) {
                    view.setCurrentHour(clamped / 60);
                    view.setCurrentMinute(clamped % 60);
                }
            });
            wheels.addView(timePicker);
        }

        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(content)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> {
                    String year = "", month = "", day = "", hour = "", minute = "";
                    if (datePicker != null) {
                        year = String.valueOf(datePicker.getYear());
                        month = twoDigits(datePicker.getMonth() + 1);
                        day = twoDigits(datePicker.getDayOfMonth());
                    }
                    if (timePicker != null) {
                        hour = twoDigits(timePicker.getCurrentHour());
                        minute = twoDigits(timePicker.getCurrentMinute());
                    }
                    onSubmit(year, month, day, hour, minute);
                })
                .create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
        // A value of 0 counts as unset for both button colours, the gravity and the width, so a
        // colour of 0 is never applied here.
        if (cancelTextColor != 0) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(cancelTextColor);
        }
        if (submitTextColor != 0) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(submitTextColor);
        }
        if (gravity != 0) {
            dialog.getWindow().setGravity(gravity);
        }
        if (width != 0) {
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    protected void onSubmit(String year, String month, String day, String hour, String minute) {
        if (onDateTimePickListener != null) {
            onDateTimePickListener.onDateTimePicked(year, month, day, hour, minute);
        }
    }

    private static Calendar date(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar;
    }

    private static String twoDigits(int value) {
        return String.format(Locale.US, "%02d", value);
    }
}
