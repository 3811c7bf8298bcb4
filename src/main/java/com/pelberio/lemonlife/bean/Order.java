/*
 * Describes one order as it is displayed: order number, id, state and creation time; payment type
 * and price; invoice fields; delivery company, code and waybill number; receiver details; and the
 * list of ordered products with an item count. Every field has a plain getter and setter. The
 * product list is the only field with a default value. allNum is stored on its own, not derived
 * from products, so the two can disagree unless whoever fills the order keeps them in step.
 */
package com.pelberio.lemonlife.bean;

import java.util.ArrayList;
import java.util.List;

public class Order {

    /**
     * An int counter set directly; nothing here computes it from the product list.
     */
    private int allNum;
    private String deliveryCode;
    private String deliveryCompany;
    private String invoiceId;
    private String invoiceName;
    private String invoiceNo;
    private String invoiceTypeName;
    /**
     * A primitive long, so an order whose time was never set reports 0.
     */
    private long orderCreateTime;
    private String orderId;
    private String orderNo;
    /**
     * The state is kept as text, so branches on it must compare strings with equals.
     */
    private String orderState;
    /**
     * The amount is a double, so it is approximate for decimal values; round before showing or
     * comparing.
     */
    private double payPrice;
    private String payType;
    /**
     * Starts as an empty list, so getProducts returns non-null unless setProducts was given null.
     */
    private List<Product> products = new ArrayList<>();
    private String receiverAddress;
    private String receiverCityArea;
    private String receiverId;
    private String receiverName;
    private String receiverPhone;
    private String waybillNo;

    public int getAllNum() {
        return allNum;
    }

    public String getDeliveryCode() {
        return deliveryCode;
    }

    public String getDeliveryCompany() {
        return deliveryCompany;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public String getInvoiceName() {
        return invoiceName;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public String getInvoiceTypeName() {
        return invoiceTypeName;
    }

    public long getOrderCreateTime() {
        return orderCreateTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderState() {
        return orderState;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public String getPayType() {
        return payType;
    }

    /**
     * Returns the live list; adding to it changes this order directly.
     */
    public List<Product> getProducts() {
        return products;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public String getReceiverCityArea() {
        return receiverCityArea;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }

    public void setDeliveryCode(String deliveryCode) {
        this.deliveryCode = deliveryCode;
    }

    public void setDeliveryCompany(String deliveryCompany) {
        this.deliveryCompany = deliveryCompany;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public void setInvoiceName(String invoiceName) {
        this.invoiceName = invoiceName;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public void setInvoiceTypeName(String invoiceTypeName) {
        this.invoiceTypeName = invoiceTypeName;
    }

    public void setOrderCreateTime(long orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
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

    public void setPayPrice(double payPrice) {
        this.payPrice = payPrice;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    /**
     * Keeps the caller's list reference instead of copying it, so the order and the caller share
     * one list.
     */
    public void setProducts(List<Product> products) {
        this.products = products;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public void setReceiverCityArea(String receiverCityArea) {
        this.receiverCityArea = receiverCityArea;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }
}
