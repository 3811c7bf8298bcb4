/*
 * Wraps one store's details under data. The record holds identity and approval state, display and
 * contact details, a category name, a collected flag, and counters for income, sales, views and
 * orders. One DataBean may be shared as the merchant's own store, so a change through its setters
 * is seen by every holder of that object.
 */
package com.pelberio.lemonlife.bean;

/**
 * One store's details. data is also kept as the signed-in merchant's store (App.getGlobalStoreInfo).
 */
public class StoreInfo {

    /**
     * Null until set; callers must check it before reading the record.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Store record. state "1" means the store is approved. Money is in cents.
     */
    public static class DataBean {

        private String id;
        /**
         * A String, so compare it with "1".equals(state); == tests object identity and can fail
         * for equal text, and this form also gives false, not an exception, when state is null.
         */
        private String state;
        private String storeName;
        private String storeHeadImg;
        private String storeIntro;
        private String companyName;
        private String contactName;
        private String contactPhone;
        /**
         * Area and street are separate fields; a full address is both shown together.
         */
        private String cityArea;
        private String address;
        private String firstCategoryName;
        /**
         * A text flag, not a boolean, so it is compared as a string.
         */
        private String isCollected;
        /**
         * Income in cents: 123456 means 1234.56; an int stops at 2147483647 cents, 21474836.47.
         */
        private int allIncome;
        /**
         * These three counters hold 0 in a new instance until set.
         */
        private int soldNum;
        private int browseNum;
        /**
         * The order count; like the other counters, it is stored exactly as given.
         */
        private int orderNum;

        public String getId() {
            return id;
        }

        public String getState() {
            return state;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getStoreHeadImg() {
            return storeHeadImg;
        }

        public String getStoreIntro() {
            return storeIntro;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getContactName() {
            return contactName;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public String getCityArea() {
            return cityArea;
        }

        public String getAddress() {
            return address;
        }

        public String getFirstCategoryName() {
            return firstCategoryName;
        }

        public String getIsCollected() {
            return isCollected;
        }

        public int getAllIncome() {
            return allIncome;
        }

        public int getSoldNum() {
            return soldNum;
        }

        public int getBrowseNum() {
            return browseNum;
        }

        public int getOrderNum() {
            return orderNum;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public void setStoreHeadImg(String storeHeadImg) {
            this.storeHeadImg = storeHeadImg;
        }

        public void setStoreIntro(String storeIntro) {
            this.storeIntro = storeIntro;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        public void setCityArea(String cityArea) {
            this.cityArea = cityArea;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setFirstCategoryName(String firstCategoryName) {
            this.firstCategoryName = firstCategoryName;
        }

        public void setIsCollected(String isCollected) {
            this.isCollected = isCollected;
        }

        /**
         * Assigns only; no conversion between cents and display units happens here.
         */
        public void setAllIncome(int allIncome) {
            this.allIncome = allIncome;
        }

        public void setSoldNum(int soldNum) {
            this.soldNum = soldNum;
        }

        public void setBrowseNum(int browseNum) {
            this.browseNum = browseNum;
        }

        public void setOrderNum(int orderNum) {
            this.orderNum = orderNum;
        }
    }
}
