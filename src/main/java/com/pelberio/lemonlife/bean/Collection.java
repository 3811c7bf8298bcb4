/*
 * Holds the data for one saved entry, with fields for a brand, a product, a demand and a store all
 * side by side in one flat object. Any one entry may only fill some of these groups, with the rest
 * left null or zero. Every field has a getter and a setter, but the fields are also public, so
 * either path reads and writes the same state. No method validates or derives anything.
 */
package com.pelberio.lemonlife.bean;

/**
 * The simple name matches java.util.Collection, so a file that needs both types must fully qualify
 * one of them; a wildcard import of java.util next to this class makes the bare name ambiguous.
 */
public class Collection {

    /**
     * Public fields can be written directly, bypassing the setters. Any check later added to a
     * setter will not cover those direct writes.
     */
    public String brandId;
    public String brandImage;
    public String brandIntro;
    public String brandLogo;
    public String brandName;
    public String cityArea;
    /**
     * A primitive int, so an entry built without this value reports 0, not "unknown".
     */
    public int collectNum;
    /**
     * Defaults to 0 when never set, like every primitive field here.
     */
    public long createTime;
    public String demandInfo;
    /**
     * The demand price is free text, while productPrice below is a double. Display code has to
     * format the two differently, and only the product price can be used in arithmetic without
     * parsing.
     */
    public String demandPrice;
    public String demandTitle;
    public String productId;
    public String productImage;
    public String productName;
    /**
     * Stored as a binary double, so decimal amounts are approximate: 0.1 + 0.2 gives
     * 0.30000000000000004. Round before showing or comparing.
     */
    public double productPrice;
    public String storeHeadImg;
    public String storeId;
    public String storeLogo;
    public String storeName;

    public String getBrandId() {
        return brandId;
    }

    public String getBrandImage() {
        return brandImage;
    }

    public String getBrandIntro() {
        return brandIntro;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCityArea() {
        return cityArea;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDemandInfo() {
        return demandInfo;
    }

    public String getDemandPrice() {
        return demandPrice;
    }

    public String getDemandTitle() {
        return demandTitle;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductImage() {
        return productImage;
    }

    public String getProductName() {
        return productName;
    }

    public double getProductPrice() {
        return productPrice;
    }

    public String getStoreHeadImg() {
        return storeHeadImg;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setBrandImage(String brandImage) {
        this.brandImage = brandImage;
    }

    public void setBrandIntro(String brandIntro) {
        this.brandIntro = brandIntro;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCityArea(String cityArea) {
        this.cityArea = cityArea;
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDemandInfo(String demandInfo) {
        this.demandInfo = demandInfo;
    }

    public void setDemandPrice(String demandPrice) {
        this.demandPrice = demandPrice;
    }

    public void setDemandTitle(String demandTitle) {
        this.demandTitle = demandTitle;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductPrice(double productPrice) {
        this.productPrice = productPrice;
    }

    public void setStoreHeadImg(String storeHeadImg) {
        this.storeHeadImg = storeHeadImg;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
