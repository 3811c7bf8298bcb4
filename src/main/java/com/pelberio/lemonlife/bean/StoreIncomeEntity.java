/*
 * Holds a paged list of income records: a success flag and message wrap a data object that pairs
 * paging details with the records of the current page. No field carries a @JSONField name, so any
 * binding relies on the field and accessor names as they stand. PageInfoBean mixes int paging
 * counters with Object fields whose names echo the record fields, while ResultListBean types those
 * same names concretely, so values cannot be copied between them without conversion. Values are
 * only stored and returned; nothing here computes totals or page counts.
 */
package com.pelberio.lemonlife.bean;

import java.util.List;

public class StoreIncomeEntity {

    /**
     * Null if the response carried no data, so both the paging info and the record list are out of
     * reach until it is checked.
     */
    private DataBean data;
    private String msg;
    /**
     * Defaults to false when absent, the same as an explicit failure.
     */
    private boolean success;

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
     * Pairs one page of records with the paging state that describes it.
     */
    public static class DataBean {

        /**
         * May be null independently of resultList.
         */
        private PageInfoBean pageInfo;
        /**
         * The records for one page; null when absent, and empty when the page has none.
         */
        private List<ResultListBean> resultList;

        public PageInfoBean getPageInfo() {
            return pageInfo;
        }

        public List<ResultListBean> getResultList() {
            return resultList;
        }

        public void setPageInfo(PageInfoBean pageInfo) {
            this.pageInfo = pageInfo;
        }

        public void setResultList(List<ResultListBean> resultList) {
            this.resultList = resultList;
        }

        public static class PageInfoBean {

            /**
             * start, page and rows are ints, so an absent value reads as 0; page 0 cannot be told
             * apart from a missing page number.
             */
            private int start;
            private int page;
            private int rows;
            /**
             * Ordering text as received; nothing here checks or applies it.
             */
            private String orderby;
            private String userId;
            private Object state;
            /**
             * allcount and allpage are stored as given and not related here; with allcount 25 and
             * rows 10, a caller expecting three pages must rely on the value sent in allpage,
             * since it is not recomputed.
             */
            private int allcount;
            private int allpage;
            /**
             * These Object fields share names with ResultListBean's fields but keep whatever raw
             * value was bound, so reading one as a number or a date needs a type check first.
             */
            private Object createTime;
            private Object id;
            private Object startTime;
            /**
             * incomePrice is Object here but an int in ResultListBean, so moving a value between
             * them needs a cast or conversion.
             */
            private Object incomePrice;
            private Object storeId;
            private Object detail;
            private Object userName;
            private Object orderId;
            private Object endTime;
            private Object type;

            public int getStart() {
                return start;
            }

            public int getPage() {
                return page;
            }

            public int getRows() {
                return rows;
            }

            public String getOrderby() {
                return orderby;
            }

            public String getUserId() {
                return userId;
            }

            /**
             * Returns the untyped state, unlike ResultListBean.getState, which returns a String.
             */
            public Object getState() {
                return state;
            }

            public int getAllcount() {
                return allcount;
            }

            public int getAllpage() {
                return allpage;
            }

            public Object getCreateTime() {
                return createTime;
            }

            public Object getId() {
                return id;
            }

            public Object getStartTime() {
                return startTime;
            }

            public Object getIncomePrice() {
                return incomePrice;
            }

            public Object getStoreId() {
                return storeId;
            }

            public Object getDetail() {
                return detail;
            }

            public Object getUserName() {
                return userName;
            }

            public Object getOrderId() {
                return orderId;
            }

            public Object getEndTime() {
                return endTime;
            }

            public Object getType() {
                return type;
            }

            public void setStart(int start) {
                this.start = start;
            }

            public void setPage(int page) {
                this.page = page;
            }

            public void setRows(int rows) {
                this.rows = rows;
            }

            public void setOrderby(String orderby) {
                this.orderby = orderby;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setState(Object state) {
                this.state = state;
            }

            public void setAllcount(int allcount) {
                this.allcount = allcount;
            }

            public void setAllpage(int allpage) {
                this.allpage = allpage;
            }

            public void setCreateTime(Object createTime) {
                this.createTime = createTime;
            }

            public void setId(Object id) {
                this.id = id;
            }

            public void setStartTime(Object startTime) {
                this.startTime = startTime;
            }

            public void setIncomePrice(Object incomePrice) {
                this.incomePrice = incomePrice;
            }

            public void setStoreId(Object storeId) {
                this.storeId = storeId;
            }

            public void setDetail(Object detail) {
                this.detail = detail;
            }

            public void setUserName(Object userName) {
                this.userName = userName;
            }

            public void setOrderId(Object orderId) {
                this.orderId = orderId;
            }

            public void setEndTime(Object endTime) {
                this.endTime = endTime;
            }

            public void setType(Object type) {
                this.type = type;
            }
        }

        /**
         * One income record of the current page.
         */
        public static class ResultListBean {

            private String id;
            private String userName;
            private String type;
            /**
             * An int holds only whole numbers up to 2147483647, so a fractional amount cannot be
             * stored in it; an absent key leaves 0.
             */
            private int incomePrice;
            /**
             * orderId is untyped, unlike the String ids beside it, so its class depends on the
             * parsed value.
             */
            private Object orderId;
            /**
             * A primitive long, so an absent createTime reads as 0.
             */
            private long createTime;
            private String state;
            private String userId;
            private String detail;

            public String getId() {
                return id;
            }

            public String getUserName() {
                return userName;
            }

            public String getType() {
                return type;
            }

            /**
             * Returns 0 when no incomePrice was bound, the same as a real zero amount.
             */
            public int getIncomePrice() {
                return incomePrice;
            }

            public Object getOrderId() {
                return orderId;
            }

            public long getCreateTime() {
                return createTime;
            }

            public String getState() {
                return state;
            }

            public String getUserId() {
                return userId;
            }

            public String getDetail() {
                return detail;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setIncomePrice(int incomePrice) {
                this.incomePrice = incomePrice;
            }

            public void setOrderId(Object orderId) {
                this.orderId = orderId;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setState(String state) {
                this.state = state;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }
        }
    }
}
