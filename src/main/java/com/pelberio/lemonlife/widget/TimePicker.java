package com.pelberio.lemonlife.widget;

import android.app.Activity;

/**
 * The app's time picker: the picker library's TimePicker, named here for TimePickerUtils.
 */
public class TimePicker extends cn.qqtheme.framework.picker.TimePicker {

    public TimePicker(Activity activity, int mode) {
        super(activity, mode);
    }
}
