/*
 * Describes a recommendation response for fastjson binding: a success flag and message wrap a data
 * object, which carries two lists of promotional entries, one under productCategories and one
 * under storerecommends. Each @JSONField fixes the JSON key its field binds to, independent of how
 * the Java field is spelled. Values are only stored and returned; nothing here validates, copies
 * or derives them. The two entry types have the same fields, keys and accessors but share no
 * supertype, so code that handles both lists must treat them separately.
 */
package com.pelberio.lemonlife.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class RecommendEntity {

    /**
     * Null when the response has no data key or sends null for it, so callers must check it before
     * reaching either list.
     */
    @JSONField(name = "data")
    private DataBean data;
    /**
     * Stored as received; null when the key is absent.
     */
    @JSONField(name = "msg")
    private String msg;
    /**
     * A primitive boolean, so a missing success key leaves false, which cannot be told apart from
     * an explicit false.
     */
    @JSONField(name = "success")
    private boolean success;

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Uses the is-prefix for a boolean, which gives the bean property the name success, matching
     * the JSON key.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Carries the two entry lists; each binds separately, so one may be present while the other is
     * null.
     */
    public static class DataBean {
        /**
         * A null list means the key was absent or null, while an empty JSON array gives an empty
         * list; code that iterates it has to cope with both.
         */
        @JSONField(name = "productCategories")
        private List<ProductCategoriesBean> productCategories;
        /**
         * The key is lowercase after "store", so storerecommends rather than storeRecommends, and
         * the annotation binds exactly that spelling.
         */
        @JSONField(name = "storerecommends")
        private List<StorerecommendsBean> storerecommends;

        public List<ProductCategoriesBean> getProductCategories() {
            return productCategories;
        }

        public void setProductCategories(List<ProductCategoriesBean> productCategories) {
            this.productCategories = productCategories;
        }

        public List<StorerecommendsBean> getStorerecommends() {
            return storerecommends;
        }

        public void setStorerecommends(List<StorerecommendsBean> storerecommends) {
            this.storerecommends = storerecommends;
        }

        /**
         * One entry of the storerecommends list. Its fields match ProductCategoriesBean one for
         * one, so a change to the JSON shape has to be made in both classes.
         */
        public static class StorerecommendsBean {

            @JSONField(name = "adColor")
            private String adColor;
            @JSONField(name = "adImage")
            private String adImage;
            /**
             * Fields typed Object take whatever value the parser produces for that key, such as a
             * string, a number, a nested object or null, so readers must test the type before
             * casting.
             */
            @JSONField(name = "adTypeCode")
            private Object adTypeCode;
            @JSONField(name = "adTypeId")
            private String adTypeId;
            @JSONField(name = "adTypeName")
            private Object adTypeName;
            @JSONField(name = "adUrl")
            private String adUrl;
            @JSONField(name = "appUrl")
            private String appUrl;
            /**
             * A primitive long, so an absent createTime leaves 0 rather than null.
             */
            @JSONField(name = "createTime")
            private long createTime;
            @JSONField(name = "detail")
            private String detail;
            @JSONField(name = "endTime")
            private Object endTime;
            /**
             * height and width are kept as text; code that needs numbers must parse them and
             * handle null or non-numeric values.
             */
            @JSONField(name = "height")
            private String height;
            @JSONField(name = "id")
            private String id;
            @JSONField(name = "infoType")
            private String infoType;
            @JSONField(name = "name")
            private String name;
            /**
             * The annotation fixes the key as pAdTypeCode; under JavaBeans naming, the accessor
             * getPAdTypeCode alone would give the property PAdTypeCode, because a name whose first
             * two letters are capitals is not decapitalized.
             */
            @JSONField(name = "pAdTypeCode")
            private Object pAdTypeCode;
            @JSONField(name = "pAdTypeId")
            private Object pAdTypeId;
            @JSONField(name = "pAdTypeName")
            private Object pAdTypeName;
            /**
             * sort is a String, so comparing two values orders them as text: "10" comes before "9"
             * because '1' is less than '9'. Numeric order needs the values parsed first.
             */
            @JSONField(name = "sort")
            private String sort;
            /**
             * startTime and endTime are untyped, unlike createTime, so no date or number
             * conversion is applied to them.
             */
            @JSONField(name = "startTime")
            private Object startTime;
            @JSONField(name = "state")
            private String state;
            @JSONField(name = "width")
            private String width;

            public String getAdColor() {
                return adColor;
            }

            public void setAdColor(String adColor) {
                this.adColor = adColor;
            }

            public String getAdImage() {
                return adImage;
            }

            public void setAdImage(String adImage) {
                this.adImage = adImage;
            }

            /**
             * Returns the stored value unchanged; its runtime class depends on what the parser put
             * there, and it is null if the key was absent.
             */
            public Object getAdTypeCode() {
                return adTypeCode;
            }

            public void setAdTypeCode(Object adTypeCode) {
                this.adTypeCode = adTypeCode;
            }

            public String getAdTypeId() {
                return adTypeId;
            }

            public void setAdTypeId(String adTypeId) {
                this.adTypeId = adTypeId;
            }

            public Object getAdTypeName() {
                return adTypeName;
            }

            public void setAdTypeName(Object adTypeName) {
                this.adTypeName = adTypeName;
            }

            public String getAdUrl() {
                return adUrl;
            }

            public void setAdUrl(String adUrl) {
                this.adUrl = adUrl;
            }

            public String getAppUrl() {
                return appUrl;
            }

            public void setAppUrl(String appUrl) {
                this.appUrl = appUrl;
            }

            /**
             * Returns 0 when no createTime was bound.
             */
            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getDetail() {
                return detail;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public Object getEndTime() {
                return endTime;
            }

            public void setEndTime(Object endTime) {
                this.endTime = endTime;
            }

            public String getHeight() {
                return height;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getInfoType() {
                return infoType;
            }

            public void setInfoType(String infoType) {
                this.infoType = infoType;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public Object getPAdTypeCode() {
                return pAdTypeCode;
            }

            public void setPAdTypeCode(Object pAdTypeCode) {
                this.pAdTypeCode = pAdTypeCode;
            }

            public Object getPAdTypeId() {
                return pAdTypeId;
            }

            public void setPAdTypeId(Object pAdTypeId) {
                this.pAdTypeId = pAdTypeId;
            }

            public Object getPAdTypeName() {
                return pAdTypeName;
            }

            public void setPAdTypeName(Object pAdTypeName) {
                this.pAdTypeName = pAdTypeName;
            }

            public String getSort() {
                return sort;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public Object getStartTime() {
                return startTime;
            }

            public void setStartTime(Object startTime) {
                this.startTime = startTime;
            }

            /**
             * state is kept as received text; no set of allowed values is checked here.
             */
            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getWidth() {
                return width;
            }

            public void setWidth(String width) {
                this.width = width;
            }
        }
        /**
         * One entry of the productCategories list, with the same keys and types as
         * StorerecommendsBean. The two are distinct Java types, so a List of one cannot be
         * assigned to a List of the other.
         */
        public static class ProductCategoriesBean {

            @JSONField(name = "adColor")
            private String adColor;
            @JSONField(name = "adImage")
            private String adImage;
            /**
             * As in the sibling class, Object fields keep the parser's own value type, so a
             * numeric code and a text code arrive as different classes.
             */
            @JSONField(name = "adTypeCode")
            private Object adTypeCode;
            @JSONField(name = "adTypeId")
            private String adTypeId;
            @JSONField(name = "adTypeName")
            private Object adTypeName;
            @JSONField(name = "adUrl")
            private String adUrl;
            @JSONField(name = "appUrl")
            private String appUrl;
            /**
             * An absent createTime leaves 0, so 0 cannot be told apart from a real value of zero.
             */
            @JSONField(name = "createTime")
            private long createTime;
            @JSONField(name = "detail")
            private String detail;
            @JSONField(name = "endTime")
            private Object endTime;
            @JSONField(name = "height")
            private String height;
            @JSONField(name = "id")
            private String id;
            @JSONField(name = "infoType")
            private String infoType;
            @JSONField(name = "name")
            private String name;
            /**
             * The explicit key matters because the accessor is getPAdTypeCode; the annotation
             * keeps the binding on the lowercase-p spelling.
             */
            @JSONField(name = "pAdTypeCode")
            private Object pAdTypeCode;
            @JSONField(name = "pAdTypeId")
            private Object pAdTypeId;
            @JSONField(name = "pAdTypeName")
            private Object pAdTypeName;
            /**
             * Text, like the other sort field: "2" sorts after "10" in a string comparison.
             */
            @JSONField(name = "sort")
            private String sort;
            @JSONField(name = "startTime")
            private Object startTime;
            @JSONField(name = "state")
            private String state;
            /**
             * Both height and width are text, null when absent, and must be parsed before any
             * numeric use.
             */
            @JSONField(name = "width")
            private String width;

            public String getAdColor() {
                return adColor;
            }

            public void setAdColor(String adColor) {
                this.adColor = adColor;
            }

            public String getAdImage() {
                return adImage;
            }

            public void setAdImage(String adImage) {
                this.adImage = adImage;
            }

            public Object getAdTypeCode() {
                return adTypeCode;
            }

            public void setAdTypeCode(Object adTypeCode) {
                this.adTypeCode = adTypeCode;
            }

            public String getAdTypeId() {
                return adTypeId;
            }

            public void setAdTypeId(String adTypeId) {
                this.adTypeId = adTypeId;
            }

            public Object getAdTypeName() {
                return adTypeName;
            }

            public void setAdTypeName(Object adTypeName) {
                this.adTypeName = adTypeName;
            }

            public String getAdUrl() {
                return adUrl;
            }

            public void setAdUrl(String adUrl) {
                this.adUrl = adUrl;
            }

            public String getAppUrl() {
                return appUrl;
            }

            public void setAppUrl(String appUrl) {
                this.appUrl = appUrl;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getDetail() {
                return detail;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public Object getEndTime() {
                return endTime;
            }

            public void setEndTime(Object endTime) {
                this.endTime = endTime;
            }

            public String getHeight() {
                return height;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getInfoType() {
                return infoType;
            }

            public void setInfoType(String infoType) {
                this.infoType = infoType;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Returns the raw bound value, which may be null, a string or a parsed JSON structure,
             * depending on the input.
             */
            public Object getPAdTypeCode() {
                return pAdTypeCode;
            }

            public void setPAdTypeCode(Object pAdTypeCode) {
                this.pAdTypeCode = pAdTypeCode;
            }

            public Object getPAdTypeId() {
                return pAdTypeId;
            }

            public void setPAdTypeId(Object pAdTypeId) {
                this.pAdTypeId = pAdTypeId;
            }

            public Object getPAdTypeName() {
                return pAdTypeName;
            }

            public void setPAdTypeName(Object pAdTypeName) {
                this.pAdTypeName = pAdTypeName;
            }

            public String getSort() {
                return sort;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public Object getStartTime() {
                return startTime;
            }

            public void setStartTime(Object startTime) {
                this.startTime = startTime;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getWidth() {
                return width;
            }

            public void setWidth(String width) {
                this.width = width;
            }
        }
    }
}
