package com.pelberio.lemonlife.bean;

import com.desmond.citypicker.bean.BaseCity;

import java.util.List;

/**
 * The cities the platform serves, sorted by the first letter of their pinyin.
 */
public class ServerAreaEntity {

    private List<BaseCity> data;

    public List<BaseCity> getData() {
        return data;
    }

    public void setData(List<BaseCity> data) {
        this.data = data;
    }
}
