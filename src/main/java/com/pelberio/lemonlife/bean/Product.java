package com.pelberio.lemonlife.bean;

import java.io.Serializable;

/**
 * A product as lists, carts and orders show it, and as it is passed to the order confirmation
 * (a Serializable extra). price is in cents; soldNum carries the sales, the stock or the bought
 * quantity depending on the screen; standard is the chosen specification text and timeLimitId is
 * set only for a flash sale.
 */
public class Product implements Serializable {

    private String id;
    private String name;
    private double price;
    private String productImage;
    private int soldNum;
    private String standard;
    private String standardDataId;
    private String timeLimitId;
    private String collected;
    private String integral;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public String getProductImage() {
        return productImage;
    }

    public int getSoldNum() {
        return soldNum;
    }

    public String getStandard() {
        return standard;
    }

    public String getStandardDataId() {
        return standardDataId;
    }

    public String getTimeLimitId() {
        return timeLimitId;
    }

    public String getCollected() {
        return collected;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public void setSoldNum(int soldNum) {
        this.soldNum = soldNum;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public void setStandardDataId(String standardDataId) {
        this.standardDataId = standardDataId;
    }

    public void setTimeLimitId(String timeLimitId) {
        this.timeLimitId = timeLimitId;
    }

    public void setCollected(String collected) {
        this.collected = collected;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }
}
