/*
 * Holds a three-level result object in plain fields with getters and setters and no logic. The
 * outer class carries a success flag, a message string and a DataBean. DataBean pairs one
 * PageInfoBean of paging counters and query values with a list of ResultListBean item records.
 * Nothing is computed or checked: every setter stores what it is given, and each getter returns
 * the stored value or reference unchanged. Of the four classes, only ResultListBean implements
 * Serializable, so item records can go through Java serialization on their own while the enclosing
 * objects cannot.
 */
package com.pelberio.lemonlife.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A new instance has data and msg null and success false. Writing it with ObjectOutputStream
 * throws NotSerializableException, because neither this class nor DataBean implements
 * Serializable.
 */
public class TimeLimitEntity {

    /**
     * Null until setData is called, so code that reads getData().getResultList() must check both
     * levels for null.
     */
    private DataBean data;
    private String msg;
    /**
     * As a primitive, this reads false both when never set and when set to false, so the two cases
     * cannot be told apart.
     */
    private boolean success;

    /**
     * Returns the same DataBean reference that is held here, so changes made through it show up in
     * this object.
     */
    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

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
     * Static nested class, so it can be built with new TimeLimitEntity.DataBean() without an outer
     * instance.
     */
    public static class DataBean {

        private PageInfoBean pageInfo;
        /**
         * May be null or empty, and the code here makes no difference between those cases; callers
         * iterating it should check for null first.
         */
        private List<ResultListBean> resultList;

        public PageInfoBean getPageInfo() {
            return pageInfo;
        }

        /**
         * Returns the stored list itself, not a copy, so sorting, adding or removing through the
         * result changes this bean's contents.
         */
        public List<ResultListBean> getResultList() {
            return resultList;
        }

        public void setPageInfo(PageInfoBean pageInfo) {
            this.pageInfo = pageInfo;
        }

        /**
         * Keeps the caller's list reference, so later edits the caller makes to that list also
         * appear here.
         */
        public void setResultList(List<ResultListBean> resultList) {
            this.resultList = resultList;
        }

        /**
         * The paging counters are stored independently: for example, setting page to 3 leaves
         * start and allpage unchanged, so any caller that needs them consistent must set each one.
         */
        public static class PageInfoBean {

            /**
             * The int counters default to 0, so an unset count and a real count of zero read the
             * same.
             */
            private int allcount;
            private int allpage;
            private int rows;
            private int page;
            private int start;
            private String orderby;
            /**
             * Fields typed Object accept any value, so a reader must check with instanceof or
             * cast. A cast to the wrong type throws ClassCastException.
             */
            private Object categoryId;
            private Object firstCategoryId;
            private Object storeId;
            private Object productId;
            private String flashsaleId;
            /**
             * The long flashsaleDate and the String flashsaleDateStr are separate fields, and
             * neither setter updates the other.
             */
            private long flashsaleDate;
            private String flashsaleDateStr;
            private String state;
            private Object activityPrice;
            private Object productMarketPrice;
            private Object createTime;
            private Object activityRepertory;
            private Object activityBuyNum;
            private Object isRecommend;
            private Object sort;
            private Object productName;
            private Object id;
            private Object productPrice;
            /**
             * Because of the wildcard, elements can only be read as Object, and nothing but null
             * can be added through this reference.
             */
            private List<?> ids;

            public int getAllcount() {
                return allcount;
            }

            public int getAllpage() {
                return allpage;
            }

            public int getRows() {
                return rows;
            }

            public int getPage() {
                return page;
            }

            public int getStart() {
                return start;
            }

            public String getOrderby() {
                return orderby;
            }

            public Object getCategoryId() {
                return categoryId;
            }

            public Object getFirstCategoryId() {
                return firstCategoryId;
            }

            public Object getStoreId() {
                return storeId;
            }

            public Object getProductId() {
                return productId;
            }

            public String getFlashsaleId() {
                return flashsaleId;
            }

            public long getFlashsaleDate() {
                return flashsaleDate;
            }

            public String getFlashsaleDateStr() {
                return flashsaleDateStr;
            }

            public String getState() {
                return state;
            }

            public Object getActivityPrice() {
                return activityPrice;
            }

            public Object getProductMarketPrice() {
                return productMarketPrice;
            }

            public Object getCreateTime() {
                return createTime;
            }

            public Object getActivityRepertory() {
                return activityRepertory;
            }

            public Object getActivityBuyNum() {
                return activityBuyNum;
            }

            public Object getIsRecommend() {
                return isRecommend;
            }

            public Object getSort() {
                return sort;
            }

            public Object getProductName() {
                return productName;
            }

            public Object getId() {
                return id;
            }

            public Object getProductPrice() {
                return productPrice;
            }

            /**
             * Returns the stored wildcard list as is; it may be null.
             */
            public List<?> getIds() {
                return ids;
            }

            public void setAllcount(int allcount) {
                this.allcount = allcount;
            }

            public void setAllpage(int allpage) {
                this.allpage = allpage;
            }

            public void setRows(int rows) {
                this.rows = rows;
            }

            public void setPage(int page) {
                this.page = page;
            }

            public void setStart(int start) {
                this.start = start;
            }

            public void setOrderby(String orderby) {
                this.orderby = orderby;
            }

            public void setCategoryId(Object categoryId) {
                this.categoryId = categoryId;
            }

            public void setFirstCategoryId(Object firstCategoryId) {
                this.firstCategoryId = firstCategoryId;
            }

            public void setStoreId(Object storeId) {
                this.storeId = storeId;
            }

            public void setProductId(Object productId) {
                this.productId = productId;
            }

            public void setFlashsaleId(String flashsaleId) {
                this.flashsaleId = flashsaleId;
            }

            /**
             * Changes only the numeric date. flashsaleDateStr keeps its old text until
             * setFlashsaleDateStr is called.
             */
            public void setFlashsaleDate(long flashsaleDate) {
                this.flashsaleDate = flashsaleDate;
            }

            public void setFlashsaleDateStr(String flashsaleDateStr) {
                this.flashsaleDateStr = flashsaleDateStr;
            }

            public void setState(String state) {
                this.state = state;
            }

            public void setActivityPrice(Object activityPrice) {
                this.activityPrice = activityPrice;
            }

            public void setProductMarketPrice(Object productMarketPrice) {
                this.productMarketPrice = productMarketPrice;
            }

            public void setCreateTime(Object createTime) {
                this.createTime = createTime;
            }

            public void setActivityRepertory(Object activityRepertory) {
                this.activityRepertory = activityRepertory;
            }

            public void setActivityBuyNum(Object activityBuyNum) {
                this.activityBuyNum = activityBuyNum;
            }

            public void setIsRecommend(Object isRecommend) {
                this.isRecommend = isRecommend;
            }

            public void setSort(Object sort) {
                this.sort = sort;
            }

            public void setProductName(Object productName) {
                this.productName = productName;
            }

            public void setId(Object id) {
                this.id = id;
            }

            public void setProductPrice(Object productPrice) {
                this.productPrice = productPrice;
            }

            public void setIds(List<?> ids) {
                this.ids = ids;
            }
        }

        /**
         * Declares no serialVersionUID, so the JVM derives one from the class structure. Adding,
         * removing or retyping a field changes it, and reading older serialized bytes then fails
         * with InvalidClassException.
         */
        public static class ResultListBean implements Serializable {

            /**
             * In PageInfoBean, id, productId, storeId and the category ids are typed Object; here
             * they are String. Moving a value between the two classes therefore needs a cast or
             * conversion.
             */
            private String id;
            private String flashsaleId;
            private String flashsaleName;
            private String productId;
            private long flashsaleDate;
            private String storeId;
            private String productName;
            private String productIntro;
            /**
             * Prices are whole ints. Summing them across a long list can overflow: 2000000000 +
             * 2000000000 wraps to -294967296.
             */
            private int productPrice;
            private String productImage;
            private String state;
            private String categoryId;
            private String firstCategoryId;
            /**
             * activityPrice and productMarketPrice are not compared to each other or to
             * productPrice. Any combination, including an activity price above the market price,
             * is stored as given.
             */
            private int activityPrice;
            private int productMarketPrice;
            /**
             * The long times read 0 when never set.
             */
            private long createTime;
            /**
             * activityRepertory and activityBuyNum are not checked against each other, so a buy
             * count larger than the repertory is accepted.
             */
            private int activityRepertory;
            private int activityBuyNum;
            private String isRecommend;
            /**
             * Serializing this record requires the value held in sort to be Serializable or null,
             * otherwise writeObject throws NotSerializableException.
             */
            private Object sort;

            public String getId() {
                return id;
            }

            public String getFlashsaleId() {
                return flashsaleId;
            }

            public String getFlashsaleName() {
                return flashsaleName;
            }

            public String getProductId() {
                return productId;
            }

            public long getFlashsaleDate() {
                return flashsaleDate;
            }

            public String getStoreId() {
                return storeId;
            }

            public String getProductName() {
                return productName;
            }

            public String getProductIntro() {
                return productIntro;
            }

            public int getProductPrice() {
                return productPrice;
            }

            public String getProductImage() {
                return productImage;
            }

            public String getState() {
                return state;
            }

            public String getCategoryId() {
                return categoryId;
            }

            public String getFirstCategoryId() {
                return firstCategoryId;
            }

            public int getActivityPrice() {
                return activityPrice;
            }

            public int getProductMarketPrice() {
                return productMarketPrice;
            }

            public long getCreateTime() {
                return createTime;
            }

            public int getActivityRepertory() {
                return activityRepertory;
            }

            public int getActivityBuyNum() {
                return activityBuyNum;
            }

            public String getIsRecommend() {
                return isRecommend;
            }

            /**
             * Returns an untyped value, so callers must cast it to use it.
             */
            public Object getSort() {
                return sort;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setFlashsaleId(String flashsaleId) {
                this.flashsaleId = flashsaleId;
            }

            public void setFlashsaleName(String flashsaleName) {
                this.flashsaleName = flashsaleName;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public void setFlashsaleDate(long flashsaleDate) {
                this.flashsaleDate = flashsaleDate;
            }

            public void setStoreId(String storeId) {
                this.storeId = storeId;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public void setProductIntro(String productIntro) {
                this.productIntro = productIntro;
            }

            /**
             * Stores the int as given, with no range check; negative values are kept.
             */
            public void setProductPrice(int productPrice) {
                this.productPrice = productPrice;
            }

            public void setProductImage(String productImage) {
                this.productImage = productImage;
            }

            public void setState(String state) {
                this.state = state;
            }

            public void setCategoryId(String categoryId) {
                this.categoryId = categoryId;
            }

            public void setFirstCategoryId(String firstCategoryId) {
                this.firstCategoryId = firstCategoryId;
            }

            public void setActivityPrice(int activityPrice) {
                this.activityPrice = activityPrice;
            }

            public void setProductMarketPrice(int productMarketPrice) {
                this.productMarketPrice = productMarketPrice;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setActivityRepertory(int activityRepertory) {
                this.activityRepertory = activityRepertory;
            }

            public void setActivityBuyNum(int activityBuyNum) {
                this.activityBuyNum = activityBuyNum;
            }

            public void setIsRecommend(String isRecommend) {
                this.isRecommend = isRecommend;
            }

            /**
             * Accepts any object, but a value that is not Serializable makes serialization of the
             * whole record fail.
             */
            public void setSort(Object sort) {
                this.sort = sort;
            }
        }
    }
}
