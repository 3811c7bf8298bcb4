package com.pelberio.lemonlife.bean;

import java.util.List;

/**
 * Flash-sale sessions of a day. name is the session start as "HH:mm".
 */
public class TimeLimitTimeModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
