/*
 * Holds one delivery address record, filled field by field through setters and read through
 * getters, with no checks on any value.
 */
package com.pelberio.lemonlife.bean;

/**
 * A delivery address of the user. default is "Y" for the default address; checked marks the row
 * picked in the address list.
 */
public class Address {

    private String id;
    private String userId;
    private String name;
    private String phone;
    private String cityArea;
    private String address;
    /**
     * Stored as the text flag, not a boolean, and reached only through getDefault and setDefault;
     * renaming either side leaves the other unchanged.
     */
    private String isDefault;
    /**
     * A new instance starts false.
     */
    private boolean checked;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getCityArea() {
        return cityArea;
    }

    public String getAddress() {
        return address;
    }

    public String getDefault() {
        return isDefault;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCityArea(String cityArea) {
        this.cityArea = cityArea;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Stores the text as given, so any value other than the default marker reads as non-default
     * only if callers compare it exactly.
     */
    public void setDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
