/*
 * Holds the reply of a category request as parsed by fastjson: a top-level status (msg, success)
 * and a list of first-level categories in data. Each DataBean can carry its own list of
 * ChildlistBean entries, which gives two typed levels of nesting. Below that, ChildlistBean keeps
 * its childlist as an untyped Object. Every @JSONField names the JSON key for its field, so
 * parsing fills the beans through the setters, and the code reading them then walks data, then
 * each entry's childlist, using the getters. No method does more than read or write one field, so
 * nothing here checks or fills in missing values.
 */
package com.pelberio.lemonlife.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ClassifyBean {

    /**
     * Every annotation in this file names a key identical to its field, so the mapping to the wire
     * is spelled out; if the server renames a key, the annotation value is what must change, not
     * the field.
     */
    @JSONField(name = "msg")
    private String msg;
    /**
     * Primitive boolean: when the key is absent or the object is built by hand, this stays false,
     * so a reply missing the flag reads the same as a failed one.
     */
    @JSONField(name = "success")
    private boolean success;
    /**
     * There is no default list, so this is null when the key is absent or null in the JSON;
     * callers need a null check before iterating.
     */
    @JSONField(name = "data")
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes entries changes
     * this bean's data.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One first-level category entry; its sub-categories arrive through childlist as ChildlistBean
     * objects, which repeat nearly the same fields.
     */
    public static class DataBean {

        /**
         * Numeric-looking values such as this ratio are kept as text, so any arithmetic needs a
         * parse first, and an empty or null string will not parse.
         */
        @JSONField(name = "brokerageRatio")
        private String brokerageRatio;
        @JSONField(name = "categoryFirstId")
        private String categoryFirstId;
        /**
         * A primitive long, so an absent key leaves 0 rather than null; code that shows the time
         * cannot tell "missing" from a real zero.
         */
        @JSONField(name = "createTime")
        private long createTime;
        @JSONField(name = "id")
        private String id;
        @JSONField(name = "imageUrl")
        private String imageUrl;
        /**
         * Kept as a String, not a boolean, so tests must compare the text with equals rather than
         * use it as a condition.
         */
        @JSONField(name = "isRecommend")
        private String isRecommend;
        @JSONField(name = "name")
        private String name;
        @JSONField(name = "navigationDisplay")
        private String navigationDisplay;
        @JSONField(name = "pid")
        private String pid;
        /**
         * Typed as Object, so it holds whatever JSON value arrives: null, a string, a number, or
         * one of fastjson's JSONObject or JSONArray. Check the runtime type before casting. The
         * same key is a String in ChildlistBean.
         */
        @JSONField(name = "pname")
        private Object pname;
        @JSONField(name = "pwapName")
        private Object pwapName;
        /**
         * The sort key is text, so sorting entries by it compares strings: "10" sorts before "9"
         * because '1' comes before '9'. Parse to a number first if numeric order is wanted.
         */
        @JSONField(name = "sort")
        private String sort;
        @JSONField(name = "state")
        private String state;
        /**
         * Object at both levels, for the same reason as pname here: the JSON value is stored
         * without conversion.
         */
        @JSONField(name = "storeId")
        private Object storeId;
        @JSONField(name = "wapImageUrl")
        private String wapImageUrl;
        @JSONField(name = "wapName")
        private String wapName;
        /**
         * Typed list of second-level entries; null when the key is absent, and it may also be an
         * empty list, so both cases need handling.
         */
        @JSONField(name = "childlist")
        private List<ChildlistBean> childlist;

        public String getBrokerageRatio() {
            return brokerageRatio;
        }

        public String getCategoryFirstId() {
            return categoryFirstId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getIsRecommend() {
            return isRecommend;
        }

        public String getName() {
            return name;
        }

        public String getNavigationDisplay() {
            return navigationDisplay;
        }

        public String getPid() {
            return pid;
        }

        public Object getPname() {
            return pname;
        }

        public Object getPwapName() {
            return pwapName;
        }

        public String getSort() {
            return sort;
        }

        public String getState() {
            return state;
        }

        public Object getStoreId() {
            return storeId;
        }

        public String getWapImageUrl() {
            return wapImageUrl;
        }

        public String getWapName() {
            return wapName;
        }

        /**
         * May return null, as the field has no default.
         */
        public List<ChildlistBean> getChildlist() {
            return childlist;
        }

        public void setBrokerageRatio(String brokerageRatio) {
            this.brokerageRatio = brokerageRatio;
        }

        public void setCategoryFirstId(String categoryFirstId) {
            this.categoryFirstId = categoryFirstId;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setIsRecommend(String isRecommend) {
            this.isRecommend = isRecommend;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNavigationDisplay(String navigationDisplay) {
            this.navigationDisplay = navigationDisplay;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setPname(Object pname) {
            this.pname = pname;
        }

        public void setPwapName(Object pwapName) {
            this.pwapName = pwapName;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setStoreId(Object storeId) {
            this.storeId = storeId;
        }

        public void setWapImageUrl(String wapImageUrl) {
            this.wapImageUrl = wapImageUrl;
        }

        public void setWapName(String wapName) {
            this.wapName = wapName;
        }

        public void setChildlist(List<ChildlistBean> childlist) {
            this.childlist = childlist;
        }

        /**
         * Second-level category entry. Its fields match DataBean's, except that pname and pwapName
         * are Strings here and childlist is a plain Object, so nesting below this level is not
         * turned into beans.
         */
        public static class ChildlistBean {

            @JSONField(name = "brokerageRatio")
            private String brokerageRatio;
            @JSONField(name = "categoryFirstId")
            private String categoryFirstId;
            @JSONField(name = "createTime")
            private long createTime;
            @JSONField(name = "id")
            private String id;
            @JSONField(name = "imageUrl")
            private String imageUrl;
            @JSONField(name = "isRecommend")
            private String isRecommend;
            @JSONField(name = "name")
            private String name;
            @JSONField(name = "navigationDisplay")
            private String navigationDisplay;
            @JSONField(name = "pid")
            private String pid;
            /**
             * String here but Object in DataBean, so code that reads both levels cannot share one
             * path for these two fields without handling the type difference.
             */
            @JSONField(name = "pname")
            private String pname;
            @JSONField(name = "pwapName")
            private String pwapName;
            @JSONField(name = "sort")
            private String sort;
            @JSONField(name = "state")
            private String state;
            @JSONField(name = "storeId")
            private Object storeId;
            @JSONField(name = "wapImageUrl")
            private String wapImageUrl;
            @JSONField(name = "wapName")
            private String wapName;
            /**
             * Deeper levels are kept as the raw parsed value; for a JSON array that is fastjson's
             * JSONArray, which the caller must convert before using the entries as beans.
             */
            @JSONField(name = "childlist")
            private Object childlist;

            public String getBrokerageRatio() {
                return brokerageRatio;
            }

            public String getCategoryFirstId() {
                return categoryFirstId;
            }

            public long getCreateTime() {
                return createTime;
            }

            public String getId() {
                return id;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getIsRecommend() {
                return isRecommend;
            }

            public String getName() {
                return name;
            }

            public String getNavigationDisplay() {
                return navigationDisplay;
            }

            public String getPid() {
                return pid;
            }

            public String getPname() {
                return pname;
            }

            public String getPwapName() {
                return pwapName;
            }

            public String getSort() {
                return sort;
            }

            public String getState() {
                return state;
            }

            public Object getStoreId() {
                return storeId;
            }

            public String getWapImageUrl() {
                return wapImageUrl;
            }

            public String getWapName() {
                return wapName;
            }

            /**
             * Returns the raw Object; a caller must check its type and cast, or convert it, before
             * reading children.
             */
            public Object getChildlist() {
                return childlist;
            }

            public void setBrokerageRatio(String brokerageRatio) {
                this.brokerageRatio = brokerageRatio;
            }

            public void setCategoryFirstId(String categoryFirstId) {
                this.categoryFirstId = categoryFirstId;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public void setIsRecommend(String isRecommend) {
                this.isRecommend = isRecommend;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNavigationDisplay(String navigationDisplay) {
                this.navigationDisplay = navigationDisplay;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public void setPname(String pname) {
                this.pname = pname;
            }

            public void setPwapName(String pwapName) {
                this.pwapName = pwapName;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public void setState(String state) {
                this.state = state;
            }

            public void setStoreId(Object storeId) {
                this.storeId = storeId;
            }

            public void setWapImageUrl(String wapImageUrl) {
                this.wapImageUrl = wapImageUrl;
            }

            public void setWapName(String wapName) {
                this.wapName = wapName;
            }

            public void setChildlist(Object childlist) {
                this.childlist = childlist;
            }
        }
    }
}
