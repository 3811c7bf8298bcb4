package cn.qqtheme.framework.entity;

import java.util.List;

/**
 * Stand-in for AndroidPicker's City (cn.qqtheme.framework): a city and its counties.
 */
public class City {

    private String provinceId;
    private String areaId;
    private String areaName;
    private List<County> counties;

    /**
     * The library's City also offers getProvinceId; this stub has no getter for it.
     */
    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public List<County> getCounties() {
        return counties;
    }

    public void setCounties(List<County> counties) {
        this.counties = counties;
    }
}
