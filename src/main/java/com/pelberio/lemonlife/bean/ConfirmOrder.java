/*
 * Collects the inputs for placing an order: address, product and standard ids, invoice details,
 * remark, total and user. Every field is a String and each one has a plain getter and setter.
 * Nothing is checked here, so callers must fill in whatever the receiving side needs.
 */
package com.pelberio.lemonlife.bean;

public class ConfirmOrder {
    private String addressId;
    /**
     * A single String even though the name is plural. Several ids have to be packed into one value
     * by the caller before they are set here.
     */
    private String ids;
    private String invoiceName;
    private String invoiceNo;
    private String invoiceType;
    private String productId;
    private String remark;
    private String standardDataId;
    /**
     * The total is kept as text exactly as given, so its formatting (decimals, separators) is set
     * by whoever calls setTotalPrice.
     */
    private String totalPrice;

    /**
     * Has no default; it stays null until setUserId is called.
     */
    private String userId;

    public String getAddressId() {
        return addressId;
    }

    public String getIds() {
        return ids;
    }

    public String getInvoiceName() {
        return invoiceName;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public String getProductId() {
        return productId;
    }

    public String getRemark() {
        return remark;
    }

    public String getStandardDataId() {
        return standardDataId;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getUserId() {
        return userId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public void setInvoiceName(String invoiceName) {
        this.invoiceName = invoiceName;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStandardDataId(String standardDataId) {
        this.standardDataId = standardDataId;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
