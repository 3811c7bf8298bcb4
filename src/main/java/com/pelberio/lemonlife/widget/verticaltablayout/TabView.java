package com.pelberio.lemonlife.widget.verticaltablayout;

import android.content.Context;
import android.widget.TextView;

/**
 * One tab of a VerticalTabLayout, reported to its OnTabSelectedListener.
 */
public class TabView extends TextView {

    public TabView(Context context) {
        super(context);
    }
}
