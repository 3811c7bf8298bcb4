package com.pelberio.lemonlife.bean;

/**
 * Response of adding or saving a product: data carries the product id.
 */
public class AddBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
