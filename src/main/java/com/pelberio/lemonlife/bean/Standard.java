/*
 * Pairs a key name and code with a list of string values, all read and written through plain
 * accessors.
 */
package com.pelberio.lemonlife.bean;

import java.util.ArrayList;

public class Standard {

    private String keyName;
    private String code;
    /**
     * Starts as an empty list, so getKeyValues is non-null until setKeyValues passes null; the
     * getter hands out this same list, so adding to it changes this object.
     */
    private ArrayList<String> keyValues = new ArrayList<String>();

    public String getCode() {
        return code;
    }

    public String getKeyName() {
        return keyName;
    }

    public ArrayList<String> getKeyValues() {
        return keyValues;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public void setKeyValues(ArrayList<String> keyValues) {
        this.keyValues = keyValues;
    }
}
