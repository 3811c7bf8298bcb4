/*
 * Plain value holder for one resolved specification: its code, a fractional price as double, an
 * inventory count and an sku, filled through the constructor or the setters. Unlike the other
 * model classes, it is not Serializable.
 */
package com.pelberio.lemonlife.model.standard;

public class StandardFinalModel {

    /**
     * code : 123-123-123
     * price : 12.00
     * inventory : 105
     * sku : 123456
     */
    private String code;
    private double price;
    private int inventory;
    private String sku;

    /**
     * Leaves code and sku null and price and inventory at zero until the setters run.
     */
    public StandardFinalModel() {

    }

    public StandardFinalModel(String code, double price, int inventory, String sku) {
        this.code = code;
        this.price = price;
        this.inventory = inventory;
        this.sku = sku;
    }

    public String getCode() {
        return code;
    }

    public int getInventory() {
        return inventory;
    }

    public double getPrice() {
        return price;
    }

    public String getSku() {
        return sku;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }
}
