package com.pelberio.lemonlife.widget;

import android.app.Activity;

/**
 * The app's date picker: the picker library's DatePicker, named here for TimePickerUtils.
 */
public class DatePicker extends cn.qqtheme.framework.picker.DatePicker {

    public DatePicker(Activity activity) {
        super(activity);
    }
}
