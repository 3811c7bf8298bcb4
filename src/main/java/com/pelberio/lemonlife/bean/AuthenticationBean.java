/*
 * Holds the store application form before it is sent: the owner, the store's basic details, the
 * contact person, and the licence and legal-person ID card entries. Every field is a String that
 * starts null, and each setter stores its argument unchanged.
 */
package com.pelberio.lemonlife.bean;

/**
 * The store application form, sent by HttpRequest.storeAuthentication. type is the first category
 * id and url the store's head image.
 */
public class AuthenticationBean {

    /**
     * Starts null; nothing here fills it from the signed-in user, so the caller must set it before
     * sending.
     */
    private String userId;
    private String type;
    private String url;
    /**
     * These four hold the store details exactly as typed; nothing here trims or checks them, so an
     * empty name or a malformed phone passes through.
     */
    private String storeName;
    private String address;
    private String contactName;
    private String contactPhone;
    /**
     * These three are kept as plain strings with no format check; a licence number keeps any
     * spaces or letters it was given.
     */
    private String businessLicenseImg;
    private String businessLicenseNo;
    private String businessLicenseLegalName;
    /**
     * The two ID card sides are independent fields, so one can be set while the other stays null.
     */
    private String legalIdCardFront;
    private String legalIdCardBack;

    public String getUserId() {
        return userId;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getAddress() {
        return address;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getBusinessLicenseImg() {
        return businessLicenseImg;
    }

    public String getBusinessLicenseNo() {
        return businessLicenseNo;
    }

    public String getBusinessLicenseLegalName() {
        return businessLicenseLegalName;
    }

    public String getLegalIdCardFront() {
        return legalIdCardFront;
    }

    public String getLegalIdCardBack() {
        return legalIdCardBack;
    }

    /**
     * Each setter only assigns, so the order in which the form is filled does not matter and a
     * later call overwrites an earlier one.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setBusinessLicenseImg(String businessLicenseImg) {
        this.businessLicenseImg = businessLicenseImg;
    }

    public void setBusinessLicenseNo(String businessLicenseNo) {
        this.businessLicenseNo = businessLicenseNo;
    }

    public void setBusinessLicenseLegalName(String businessLicenseLegalName) {
        this.businessLicenseLegalName = businessLicenseLegalName;
    }

    public void setLegalIdCardFront(String legalIdCardFront) {
        this.legalIdCardFront = legalIdCardFront;
    }

    public void setLegalIdCardBack(String legalIdCardBack) {
        this.legalIdCardBack = legalIdCardBack;
    }
}
