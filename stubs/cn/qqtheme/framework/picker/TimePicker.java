package cn.qqtheme.framework.picker;

import android.app.Activity;

import java.util.Calendar;

/**
 * Stand-in for AndroidPicker's TimePicker (cn.qqtheme.framework): the DateTimePicker dialog with
 * the time only, kept within the time range. The listener gets hour and minute, e.g. "09", "30".
 */
public class TimePicker extends DateTimePicker {

    public interface OnTimePickListener {
        void onTimePicked(String hour, String minute);
    }

    private OnTimePickListener onTimePickListener;

    public TimePicker(Activity activity, int mode) {
        super(activity, false, true, mode);
    }

    public void setTimeRangeStart(int hour, int minute) {
        timeStart = hour * 60 + minute;
    }

    public void setTimeRangeEnd(int hour, int minute) {
        timeEnd = hour * 60 + minute;
    }

    /**
     * The library's TimePicker also has setRangeStart(hour, minute); this stub has only this alias
     * for the end.
     */
    public void setRangeEnd(int hour, int minute) {
        setTimeRangeEnd(hour, minute);
    }

    public void setSelectedItem(int hour, int minute) {
        selected.set(Calendar.HOUR_OF_DAY, hour);
        selected.set(Calendar.MINUTE, minute);
    }

    public void setOnTimePickListener(OnTimePickListener listener) {
        onTimePickListener = listener;
    }

    @Override
    protected void onSubmit(String year, String month, String day, String hour, String minute) {
        if (onTimePickListener != null) {
            onTimePickListener.onTimePicked(hour, minute);
        }
    }
}
