package com.pelberio.lemonlife.bean;

/**
 * One product's details. data is the same product record as ProductEntity's rows.
 */
public class ProductDetailsEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean extends ProductEntity.DataBean.ResultListBean {
    }
}
