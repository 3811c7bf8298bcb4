/*
 * Holds the reply to an order request: the status fields msg and success, plus one DataBean
 * describing the stored order. Unlike ClassifyBean, it has no @JSONField annotations, so any
 * mapping relies on the field and accessor names. The inner bean keeps ids, numbers, state,
 * payment and address references. Several fields whose content is not fixed by this class are
 * typed as Object and hold whatever value was assigned. Every method is a plain getter or setter.
 */
package com.pelberio.lemonlife.bean;

public class OrderEntity {

    private String msg;
    /**
     * A primitive boolean, so it stays false unless it is set, and a reply without the flag looks
     * like a failure.
     */
    private boolean success;
    /**
     * A single order object, not a list; it is null when never set, so check it before reading.
     */
    private DataBean data;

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
     * One order record with ids, numbers, times, price, state and address reference.
     */
    public static class DataBean {

        /**
         * Object-typed fields, here and in deliveryCompany, invoiceState, tradeNo and waybillNo,
         * keep whatever value was assigned, so readers must check the runtime type before casting.
         * Order keeps deliveryCompany and waybillNo as Strings.
         */
        private Object acitivtyId;
        private Object activityType;
        /**
         * Both timestamps are primitive longs and read as 0 when unset.
         */
        private long createTime;
        private Object deliveryCompany;
        private String detail;
        private String id;
        private String invoiceId;
        private Object invoiceState;
        private String orderNo;
        /**
         * The accessors getPId/setPId give, under JavaBeans naming rules, a property called "PId":
         * when the first two letters are upper case the name is not lowercased, so name-based
         * tools see "PId" rather than "pId".
         */
        private Object pId;
        private String payNo;
        /**
         * An int here, while Order stores payPrice as a double; moving the value from this bean to
         * an Order widens it, and the reverse needs an explicit cast.
         */
        private int payPrice;
        private String payType;
        private String remark;
        /**
         * State and type are text, so branches on them compare strings.
         */
        private String state;
        private Object tradeNo;
        private String type;
        private long updateTime;
        private String userAddressId;
        private String userId;
        private Object waybillNo;

        public Object getAcitivtyId() {
            return acitivtyId;
        }

        public Object getActivityType() {
            return activityType;
        }

        public long getCreateTime() {
            return createTime;
        }

        public Object getDeliveryCompany() {
            return deliveryCompany;
        }

        public String getDetail() {
            return detail;
        }

        public String getId() {
            return id;
        }

        public String getInvoiceId() {
            return invoiceId;
        }

        public Object getInvoiceState() {
            return invoiceState;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public Object getPId() {
            return pId;
        }

        public String getPayNo() {
            return payNo;
        }

        public int getPayPrice() {
            return payPrice;
        }

        public String getPayType() {
            return payType;
        }

        public String getRemark() {
            return remark;
        }

        public String getState() {
            return state;
        }

        public Object getTradeNo() {
            return tradeNo;
        }

        public String getType() {
            return type;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public String getUserAddressId() {
            return userAddressId;
        }

        public String getUserId() {
            return userId;
        }

        public Object getWaybillNo() {
            return waybillNo;
        }

        public void setAcitivtyId(Object acitivtyId) {
            this.acitivtyId = acitivtyId;
        }

        public void setActivityType(Object activityType) {
            this.activityType = activityType;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setDeliveryCompany(Object deliveryCompany) {
            this.deliveryCompany = deliveryCompany;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInvoiceId(String invoiceId) {
            this.invoiceId = invoiceId;
        }

        public void setInvoiceState(Object invoiceState) {
            this.invoiceState = invoiceState;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setPId(Object pId) {
            this.pId = pId;
        }

        public void setPayNo(String payNo) {
            this.payNo = payNo;
        }

        public void setPayPrice(int payPrice) {
            this.payPrice = payPrice;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setTradeNo(Object tradeNo) {
            this.tradeNo = tradeNo;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void setUserAddressId(String userAddressId) {
            this.userAddressId = userAddressId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setWaybillNo(Object waybillNo) {
            this.waybillNo = waybillNo;
        }
    }
}
