package com.pelberio.lemonlife.bean;

/**
 * A courier: its display name and the code sent with a shipment.
 */
public class ExpressModel {

    private String name;
    private String number;

    public ExpressModel(String name, String number) {
        this.name = name;
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }
}
