/*
 * Holds a notice or message category with its id, owner, type, title, text, creation time and
 * unread count, set and read through plain accessors.
 */
package com.pelberio.lemonlife.bean;

/**
 * A notice or a message category of the message centre. messag holds the text sent as "msg".
 */
public class Message {

    private String id;
    private String userId;
    private String type;
    private String title;
    /**
     * The field name is kept as written; getMessag and setMessag read and write it.
     */
    private String messag;
    /**
     * A long time value; the class does no conversion on it.
     */
    private long createTime;
    /**
     * Starts at 0 in a new instance.
     */
    private int unReadCount;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getTitle() {
        return title;
    }

    public String getMessag() {
        return messag;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessag(String messag) {
        this.messag = messag;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }
}
