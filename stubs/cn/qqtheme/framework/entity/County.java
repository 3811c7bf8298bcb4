package cn.qqtheme.framework.entity;

/**
 * Stand-in for AndroidPicker's County (cn.qqtheme.framework).
 */
public class County {

    private String cityId;
    private String areaId;
    private String areaName;

    /**
     * The library also offers getCityId; this stub lacks it.
     */
    public void setCityId(String cityId) {
        this.cityId = cityId;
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
}
