/*
 * Holds a result object made of a success flag, a message string and one UserBean. UserBean is a
 * flat record of account, contact, payment, identity and income fields. Every accessor reads or
 * writes one field directly with no checks or conversions, so the object keeps whatever values its
 * caller sets. Most fields are String, but age, the three income figures and integral are int, and
 * createTime is long, so those read 0 when never set.
 */
package com.pelberio.lemonlife.bean;

/**
 * A new instance has msg and data null and success false.
 */
public class UserInfo {

    private String msg;
    private UserBean data;


    /**
     * Reads a field declared further down the class body; Java lets methods use fields declared
     * later, so their order in the source has no effect.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * A primitive boolean, so false is returned both when the flag is unset and when it was set to
     * false.
     */
    private boolean success;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns null until setData is called, so callers must check it before reading any UserBean
     * field.
     */
    public UserBean getData() {
        return data;
    }

    public void setData(UserBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be built with new UserInfo.UserBean() without an outer
     * instance.
     */
    public static class UserBean {

        private String id;
        private String address;
        private String weixinNo;
        private String levelId;
        private String refereesUserId;
        private String name;
        private String phone;
        private String headImg;
        private String sex;
        private String tags;
        private String qq;
        private String wechatUuid;
        private String qqUuid;
        private String email;
        private String cityArea;
        private String experience;
        private String birthDay;
        /**
         * isAuthentication and isStore are Strings, not booleans, and the code limits their values
         * in no way. Compare them with equals, not ==.
         */
        private String isAuthentication;
        private String bankName;
        private String bankUserName;
        private String bankNo;
        private String alipayNo;
        private String idCard;
        private String storeId;
        private String idCardName;
        /**
         * age and birthDay are held separately, and setting one does not change the other.
         */
        private int age;
        private String wangwang;
        private String isStore;
        private String niceName;
        /**
         * The three income ints are not tied together: allIncome is not recomputed when the other
         * two change. Adding them can overflow past 2147483647.
         */
        private int surplusIncome;
        private int noSettlementIncome;
        private int allIncome;
        /**
         * integral is an int while integralAll is a String. Comparing them needs parsing, and
         * Integer.parseInt throws NumberFormatException on null or non-numeric text.
         */
        private int integral;
        private String integralAll;
        private String weiboUuid;
        /**
         * Reads 0 until set, which cannot be told apart from a stored value of zero.
         */
        private long createTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getWeixinNo() {
            return weixinNo;
        }

        public void setWeixinNo(String weixinNo) {
            this.weixinNo = weixinNo;
        }

        public String getLevelId() {
            return levelId;
        }

        public void setLevelId(String levelId) {
            this.levelId = levelId;
        }

        public String getRefereesUserId() {
            return refereesUserId;
        }

        public void setRefereesUserId(String refereesUserId) {
            this.refereesUserId = refereesUserId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public String getWechatUuid() {
            return wechatUuid;
        }

        public void setWechatUuid(String wechatUuid) {
            this.wechatUuid = wechatUuid;
        }

        public String getQqUuid() {
            return qqUuid;
        }

        public void setQqUuid(String qqUuid) {
            this.qqUuid = qqUuid;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getCityArea() {
            return cityArea;
        }

        public void setCityArea(String cityArea) {
            this.cityArea = cityArea;
        }

        public String getExperience() {
            return experience;
        }

        public void setExperience(String experience) {
            this.experience = experience;
        }

        public String getBirthDay() {
            return birthDay;
        }

        public void setBirthDay(String birthDay) {
            this.birthDay = birthDay;
        }

        public String getIsAuthentication() {
            return isAuthentication;
        }

        public void setIsAuthentication(String isAuthentication) {
            this.isAuthentication = isAuthentication;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getBankUserName() {
            return bankUserName;
        }

        public void setBankUserName(String bankUserName) {
            this.bankUserName = bankUserName;
        }

        public String getBankNo() {
            return bankNo;
        }

        public void setBankNo(String bankNo) {
            this.bankNo = bankNo;
        }

        public String getAlipayNo() {
            return alipayNo;
        }

        public void setAlipayNo(String alipayNo) {
            this.alipayNo = alipayNo;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public String getIdCardName() {
            return idCardName;
        }

        public void setIdCardName(String idCardName) {
            this.idCardName = idCardName;
        }

        /**
         * Returns 0 when age was never set.
         */
        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getWangwang() {
            return wangwang;
        }

        public void setWangwang(String wangwang) {
            this.wangwang = wangwang;
        }

        public String getIsStore() {
            return isStore;
        }

        public void setIsStore(String isStore) {
            this.isStore = isStore;
        }

        public String getNiceName() {
            return niceName;
        }

        public void setNiceName(String niceName) {
            this.niceName = niceName;
        }

        public int getSurplusIncome() {
            return surplusIncome;
        }

        public void setSurplusIncome(int surplusIncome) {
            this.surplusIncome = surplusIncome;
        }

        public int getNoSettlementIncome() {
            return noSettlementIncome;
        }

        public void setNoSettlementIncome(int noSettlementIncome) {
            this.noSettlementIncome = noSettlementIncome;
        }

        public int getAllIncome() {
            return allIncome;
        }

        public void setAllIncome(int allIncome) {
            this.allIncome = allIncome;
        }

        public int getIntegral() {
            return integral;
        }

        /**
         * Stores the value with no range check, so negative totals are kept.
         */
        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public String getIntegralAll() {
            return integralAll;
        }

        public void setIntegralAll(String integralAll) {
            this.integralAll = integralAll;
        }

        public String getWeiboUuid() {
            return weiboUuid;
        }

        public void setWeiboUuid(String weiboUuid) {
            this.weiboUuid = weiboUuid;
        }

        public long getCreateTime() {
            return createTime;
        }

        /**
         * Stores the long as given; no conversion or validation is applied.
         */
        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }
}
