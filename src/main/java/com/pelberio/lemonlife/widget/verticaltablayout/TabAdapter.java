package com.pelberio.lemonlife.widget.verticaltablayout;

/**
 * Supplies the tabs of a VerticalTabLayout, one title per position.
 */
public interface TabAdapter {

    int getCount();

    QTabView.TabTitle getTitle(int position);

    QTabView.TabIcon getIcon(int position);

    int getBadge(int position);

    int getBackground(int position);
}
