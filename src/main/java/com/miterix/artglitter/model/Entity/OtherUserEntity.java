/*
 * Holds one user's profile strings and three count strings, set and read back unchanged through
 * plain accessors with no parsing or defaults.
 */
package com.miterix.artglitter.model.Entity;

public class OtherUserEntity {

    private  String  userPhoto;
    private  String  userNC;
    private  String  userAddr;
    private  String  city;
    private  String  province;
    /**
     * buyRecordCount, getGoodsCount and sunCount are counts kept as text, so arithmetic on them
     * needs parsing, which fails on null or non-numeric values.
     */
    private  String  buyRecordCount;
    private  String  getGoodsCount;
    private  String  sunCount;

    public String getSunCount() {
        return sunCount;
    }

    public void setSunCount(String sunCount) {
        this.sunCount = sunCount;
    }

    /**
     * The field name begins with get, so the accessor names repeat it as getGetGoodsCount and
     * setGetGoodsCount, while the field is still getGoodsCount.
     */
    public String getGetGoodsCount() {
        return getGoodsCount;
    }

    public void setGetGoodsCount(String getGoodsCount) {
        this.getGoodsCount = getGoodsCount;
    }

    public String getBuyRecordCount() {
        return buyRecordCount;
    }

    public void setBuyRecordCount(String buyRecordCount) {
        this.buyRecordCount = buyRecordCount;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setUserNC(String userNC) {
        this.userNC = userNC;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public void setUserAddr(String userAddr) {
        this.userAddr = userAddr;
    }

    public void setCity(String city) {
        this.city = city;
    }
    public String getProvince() {
        return province;
    }
    public String getUserNC() {
        return userNC;
    }
    public String getUserPhoto() {
        return userPhoto;
    }
    public String getUserAddr() {
        return userAddr;
    }
    public String getCity() {
        return city;
    }
}
