package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the flow-layout library's TagAdapter: gives one view per item, and the positions
 * to show as selected.
 */
public abstract class TagAdapter<T> {
    private final List<T> datas;
    private TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void setSelectedList(int... positions) {
        Set<Integer> set = new HashSet<>();
        for (int position : positions) {
            set.add(position);
        }
        setSelectedList(set);
    }

    /**
     * Works only after setAdapter has set layout; the library stores the positions and applies
     * them at setAdapter.
     */
    public void setSelectedList(Set<Integer> set) {
        layout.setSelectedPositions(set);
    }

    int getCount() {
        return datas.size();
    }

    T getItem(int position) {
        return datas.get(position);
    }

    void setLayout(TagFlowLayout layout) {
        this.layout = layout;
    }
}
