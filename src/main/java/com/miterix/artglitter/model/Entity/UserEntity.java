/*
 * Holds one user's values as plain strings behind getter and setter pairs. Nothing is validated,
 * parsed or defaulted. Each field reads as null until its setter runs, and each later setter call
 * replaces the earlier value.
 */
package com.miterix.artglitter.model.Entity;

public class UserEntity {

    /**
     * Every field here is a String, including the price, amount and count ones, so callers must
     * parse any numbers themselves. UserID alone starts with a capital letter, which matters for
     * setUserID below.
     */
    private String  UserID,userPhoto,userName,nickName,userProv,userCity,userPrice,redpackAmount,openid,unionid,redpackCount;

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setUserID(String userID) {
        // No this prefix is needed because Java names are case-sensitive. The parameter userID
        // does not hide the field UserID, so this line writes the field.
        UserID = userID;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserProv(String userProv) {
        this.userProv = userProv;
    }

    public void setUserCity(String userCity) {
        this.userCity = userCity;
    }

    public void setUserPrice(String userPrice) {
        this.userPrice = userPrice;
    }

    public void setRedpackAmount(String redpackAmount) {
        this.redpackAmount = redpackAmount;
    }

    public void setRedpackCount(String redpackCount) {
        this.redpackCount = redpackCount;
    }

    public String getUserID() {
        return UserID;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserProv() {
        return userProv;
    }

    public String getUserCity() {
        return userCity;
    }

    public String getUserPrice() {
        return userPrice;
    }

    public String getRedpackAmount() {
        return redpackAmount;
    }

    public String getRedpackCount() {
        return redpackCount;
    }
}
