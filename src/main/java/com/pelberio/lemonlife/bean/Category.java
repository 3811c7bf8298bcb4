package com.pelberio.lemonlife.bean;

/**
 * One tab of the category pager: a first-level category id and its display name.
 */
public class Category {

    private String id;
    private String wapName;

    public Category(String id, String wapName) {
        this.id = id;
        this.wapName = wapName;
    }

    public String getId() {
        return id;
    }

    public String getWapName() {
        return wapName;
    }
}
