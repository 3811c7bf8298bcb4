package com.pelberio.lemonlife.bean;

import java.util.List;

/**
 * First-level product categories. A row is the same category record as ClassifyBean's.
 */
public class CategoryEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean extends ClassifyBean.DataBean {
    }
}
