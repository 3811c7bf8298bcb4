/*
 * A padded, centred TextView tab that takes its text and its two colours from a TabTitle made with
 * TabTitle.Builder; VerticalTabLayout calls setChecked to switch between the two colours as the
 * selection moves.
 */
package com.pelberio.lemonlife.widget.verticaltablayout;

import android.content.Context;
import android.view.Gravity;

/**
 * Text tab: shows its title in the selected or the normal colour.
 */
public class QTabView extends TabView {

    private TabTitle mTitle;

    public QTabView(Context context, TabTitle title) {
        super(context);
        mTitle = title;
        // 15 dp converted to pixels, so a density of 3 gives 45 px on each side.
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER);
        setText(title.content);
        // Every tab starts in the normal colour; the layout then checks the one it selects.
        setChecked(false);
    }

    public void setChecked(boolean checked) {
        setTextColor(checked ? mTitle.colorSelected : mTitle.colorNormal);
    }

    public static class TabTitle {

        private String content;
        private int colorSelected;
        private int colorNormal;

        public static class Builder {

            /**
             * build returns this same instance, so a second build gives the same object. Colours
             * that were never set stay 0.
             */
            private TabTitle mTitle = new TabTitle();

            public Builder(Context context) {
            }

            public Builder setContent(String content) {
                mTitle.content = content;
                return this;
            }

            public Builder setTextColor(int colorSelected, int colorNormal) {
                mTitle.colorSelected = colorSelected;
                mTitle.colorNormal = colorNormal;
                return this;
            }

            public TabTitle build() {
                return mTitle;
            }
        }
    }

    /**
     * Tab icon; the app's tabs have none.
     */
    public static class TabIcon {
    }
}
