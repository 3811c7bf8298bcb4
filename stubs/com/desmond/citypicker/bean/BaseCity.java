package com.desmond.citypicker.bean;

/**
 * Stand-in for the city-picker library's BaseCity: a city's name and the first letter of its
 * pinyin, which the city list groups by.
 */
public class BaseCity {
    private String cityName;
    private String cityPYFirst;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityPYFirst() {
        return cityPYFirst;
    }

    public void setCityPYFirst(String cityPYFirst) {
        this.cityPYFirst = cityPYFirst;
    }
}
