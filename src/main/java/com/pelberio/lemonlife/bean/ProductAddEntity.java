/*
 * Holds a product form: store, brand and two category levels, the text fields, a main image and an
 * album string, and whole-number money and stock. Setters store their values unchanged, so the
 * form can be filled in any order.
 */
package com.pelberio.lemonlife.bean;

/**
 * The form of a product being added or edited, sent by HttpRequest.addProduct. id is null for a
 * new product; prices are in cents.
 */
public class ProductAddEntity {

    private String id;
    private String storeId;
    private String brandId;
    /**
     * categoryId and categoryFirstId are set separately, and nothing here makes them agree.
     */
    private String categoryId;
    private String categoryFirstId;
    private String name;
    private String productNo;
    private String intro;
    private String details;
    private String productImage;
    /**
     * A single String, unlike Evaluation's list, so several pictures must already be joined into
     * one value.
     */
    private String photoAlbum;
    /**
     * Kept as text, not a number.
     */
    private String integral;
    /**
     * Whole cents: 12.50 is stored as 1250; int allows up to 2147483647 cents, 21474836.47.
     */
    private int price;
    /**
     * Same cents unit as price, so the two compare directly.
     */
    private int costPrice;
    /**
     * A stock count that starts at 0; nothing here rejects a negative value.
     */
    private int inventory;

    public String getId() {
        return id;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryFirstId() {
        return categoryFirstId;
    }

    public String getName() {
        return name;
    }

    public String getProductNo() {
        return productNo;
    }

    public String getIntro() {
        return intro;
    }

    public String getDetails() {
        return details;
    }

    public String getProductImage() {
        return productImage;
    }

    public String getPhotoAlbum() {
        return photoAlbum;
    }

    public String getIntegral() {
        return integral;
    }

    public int getPrice() {
        return price;
    }

    public int getCostPrice() {
        return costPrice;
    }

    public int getInventory() {
        return inventory;
    }

    /**
     * Leaving this null sends the form as a new product.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryFirstId(String categoryFirstId) {
        this.categoryFirstId = categoryFirstId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public void setPhotoAlbum(String photoAlbum) {
        this.photoAlbum = photoAlbum;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setCostPrice(int costPrice) {
        this.costPrice = costPrice;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }
}
