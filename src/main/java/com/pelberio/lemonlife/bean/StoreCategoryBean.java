/*
 * Wraps the local-life store categories as a list under data, each row with an id, a name and an
 * image path.
 */
package com.pelberio.lemonlife.bean;

import java.util.List;

/**
 * Local-life store categories.
 */
public class StoreCategoryBean {

    /**
     * Null in a new instance; check before iterating.
     */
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
        /**
         * Stored as given; the class does not resolve it against any base address.
         */
        private String imagePath;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }
    }
}
