/*
 * Plain holder pairing an id with a search term, both strings that stay null until set.
 */
package com.pelberio.lemonlife.bean;

public class SearchWord {

    private String id;
    private String searchName;

    public String getId() {
        return id;
    }

    public String getSearchName() {
        return searchName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }
}
