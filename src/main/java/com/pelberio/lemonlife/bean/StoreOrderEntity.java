/*
 * Holds a store's order list as parsed response data. The outer entity wraps a DataBean, whose
 * resultList carries one ResultListBean per order, and each order carries its ProductsBean lines.
 * The classes only store and return values and compute, check or convert nothing, so a field never
 * set keeps Java's default: null, or 0 for the numeric fields. Only the order and product classes
 * implement Serializable, so an order row can be written out on its own but the outer wrappers
 * cannot.
 */
package com.pelberio.lemonlife.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A store's orders. A row is passed to the order details screen as a Serializable extra. Money is
 * in cents.
 */
public class StoreOrderEntity {

    /**
     * Null until set, so callers reading getData().getResultList() must handle null at both
     * levels.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Wrapper level between the entity and the list; it is not Serializable, so writing it with
     * Java serialization throws NotSerializableException.
     */
    public static class DataBean {

        /**
         * One entry per order, in the order the list was filled; an empty list and a null list are
         * separate cases for callers.
         */
        private List<ResultListBean> resultList;

        public List<ResultListBean> getResultList() {
            return resultList;
        }

        public void setResultList(List<ResultListBean> resultList) {
            this.resultList = resultList;
        }

        /**
         * A row can be written only if every non-transient field is serializable; the strings and
         * numbers are, and products holds ProductsBean, which is Serializable too.
         */
        public static class ResultListBean implements Serializable {

            private String orderId;
            private String orderNo;
            /**
             * A raw string; this class defines no set of allowed states, so any comparison is made
             * by the code that reads it.
             */
            private String orderState;
            /**
             * A long, unlike the other numbers here; it stays 0 when never set.
             */
            private long createTime;
            private String payType;
            private int payPrice;
            private String remark;
            private String receiverName;
            private String receiverPhone;
            private String receiverAddress;
            private String deliveryCompany;
            private String waybillNo;
            /**
             * Order-level quantity, stored apart from each product's own buyNum; nothing here
             * keeps the two in agreement.
             */
            private int buyNum;
            /**
             * setProducts stores the given list reference itself, so later changes to that list
             * show through getProducts.
             */
            private List<ProductsBean> products;

            public String getOrderId() {
                return orderId;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getOrderState() {
                return orderState;
            }

            public long getCreateTime() {
                return createTime;
            }

            public String getPayType() {
                return payType;
            }

            public int getPayPrice() {
                return payPrice;
            }

            public String getRemark() {
                return remark;
            }

            public String getReceiverName() {
                return receiverName;
            }

            public String getReceiverPhone() {
                return receiverPhone;
            }

            public String getReceiverAddress() {
                return receiverAddress;
            }

            public String getDeliveryCompany() {
                return deliveryCompany;
            }

            public String getWaybillNo() {
                return waybillNo;
            }

            public int getBuyNum() {
                return buyNum;
            }

            public List<ProductsBean> getProducts() {
                return products;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public void setOrderState(String orderState) {
                this.orderState = orderState;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setPayType(String payType) {
                this.payType = payType;
            }

            public void setPayPrice(int payPrice) {
                this.payPrice = payPrice;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setReceiverName(String receiverName) {
                this.receiverName = receiverName;
            }

            public void setReceiverPhone(String receiverPhone) {
                this.receiverPhone = receiverPhone;
            }

            public void setReceiverAddress(String receiverAddress) {
                this.receiverAddress = receiverAddress;
            }

            public void setDeliveryCompany(String deliveryCompany) {
                this.deliveryCompany = deliveryCompany;
            }

            public void setWaybillNo(String waybillNo) {
                this.waybillNo = waybillNo;
            }

            public void setBuyNum(int buyNum) {
                this.buyNum = buyNum;
            }

            public void setProducts(List<ProductsBean> products) {
                this.products = products;
            }

            /**
             * One product line of an order; it must stay Serializable because it is written inside
             * a serialized ResultListBean.
             */
            public static class ProductsBean implements Serializable {

                private String productName;
                private String productImage;
                /**
                 * Price of one line as an int, held apart from the order's payPrice; no total is
                 * derived here.
                 */
                private int productPrice;
                private int buyNum;

                public String getProductName() {
                    return productName;
                }

                public String getProductImage() {
                    return productImage;
                }

                public int getProductPrice() {
                    return productPrice;
                }

                public int getBuyNum() {
                    return buyNum;
                }

                public void setProductName(String productName) {
                    this.productName = productName;
                }

                public void setProductImage(String productImage) {
                    this.productImage = productImage;
                }

                public void setProductPrice(int productPrice) {
                    this.productPrice = productPrice;
                }

                public void setBuyNum(int buyNum) {
                    this.buyNum = buyNum;
                }
            }
        }
    }
}
