/*
 * Carries eight string values for user, location, buy and web fields, each with a plain setter and
 * getter and no validation, so any of them may be null until set. Serializable lets instances go
 * through Java object serialization, and string fields need no extra work for that.
 */
package com.miterix.artglitter.model.Entity;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, the JVM computes one from the class shape, so adding,
 * removing or retyping a field makes earlier serialized instances fail to deserialize.
 */
public class AllBuyRecordEntity implements Serializable {

    private String userName;
    private String userPhoto;
    private String province;
    private String city;
    private String buyTime;
    private String buyNum;
    private String buyIPAddr;
    private String userWeb;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setBuyTime(String buyTime) {
        this.buyTime = buyTime;
    }

    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }

    public void setBuyIPAddr(String buyIPAddr) {
        this.buyIPAddr = buyIPAddr;
    }

    public void setUserWeb(String userWeb) {
        this.userWeb = userWeb;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getBuyTime() {
        return buyTime;
    }

    public String getBuyNum() {
        return buyNum;
    }

    public String getBuyIPAddr() {
        return buyIPAddr;
    }

    public String getUserWeb() {
        return userWeb;
    }
}
