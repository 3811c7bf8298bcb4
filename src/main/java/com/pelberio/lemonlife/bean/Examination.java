/*
 * Holds one review entry: its text, time, photo value, standard key string and the reviewer's name
 * and head image. Each field has a plain getter and setter, except the anonymity flag, whose
 * accessors use a different name from the field.
 */
package com.pelberio.lemonlife.bean;

public class Examination {

    private String content;
    private long createTime;
    /**
     * The flag is kept as a String, so callers compare its text rather than treat it as a boolean.
     */
    private String isAnonymous;
    private String photoAlbum;
    private String standardKeyStr;
    private String userHeadImg;
    private String userName;

    /**
     * Because the accessors are getAnonymous/setAnonymous, JavaBeans tools see a property named
     * "anonymous". Anything that maps by property name will not find "isAnonymous".
     */
    public String getAnonymous() {
        return isAnonymous;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getPhotoAlbum() {
        return photoAlbum;
    }

    public String getStandardKeyStr() {
        return standardKeyStr;
    }

    public String getUserHeadImg() {
        return userHeadImg;
    }

    public String getUserName() {
        return userName;
    }

    public void setAnonymous(String anonymous) {
        isAnonymous = anonymous;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setPhotoAlbum(String photoAlbum) {
        this.photoAlbum = photoAlbum;
    }

    public void setStandardKeyStr(String standardKeyStr) {
        this.standardKeyStr = standardKeyStr;
    }

    public void setUserHeadImg(String userHeadImg) {
        this.userHeadImg = userHeadImg;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
