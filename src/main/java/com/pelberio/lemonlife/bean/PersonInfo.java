package com.pelberio.lemonlife.bean;

/**
 * The signed-in user's profile, one shared instance. The fields are those of UserInfo.UserBean.
 */
public class PersonInfo extends UserInfo.UserBean {

    private static PersonInfo instance;

    public static PersonInfo getInstance() {
        if (instance == null) {
            instance = new PersonInfo();
        }
        return instance;
    }

    public void setBirth_day(String birthDay) {
        setBirthDay(birthDay);
    }

    public void setCity_area(String cityArea) {
        setCityArea(cityArea);
    }
}
