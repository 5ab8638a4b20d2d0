/*
 * Carries one record of string fields: goods fields, code fields, user fields, a result URL, and a
 * buy time and count. Callers fill it through the setters and read the same values back through
 * the getters. No field is parsed, checked or defaulted, so each stays null until set.
 */
package com.miterix.artglitter.model.Entity;

/**
 * Unlike IndexUserPageListEntity it does not implement Serializable and has no derived values, so
 * numeric-looking fields such as buyNum are left as text for callers to parse.
 */
public class LotteryDetailEntity {

    /**
     * These goods fields use the same names as in IndexUserPageListEntity, so values can be copied
     * across by matching getter and setter pairs.
     */
    private String goodsID;
    private String goodsName;
    private String goodsSize;
    private String goodsMaterial;
    private String goodsAuthor;
    private String codeID;
    private String codeState;
    private String codePeriod;
    private String userWeb;
    private String codeRTime;
    private String codeRNO;
    /**
     * codeType has no counterpart in IndexUserPageListEntity, though LotteryListEntity has a field
     * of the same name.
     */
    private String codeType;
    /**
     * User fields hold text only, and userID is a String, so comparing IDs needs equals rather
     * than ==.
     */
    private String userID;
    private String userProv;
    private String userCity;
    private String userPhoto;
    private String userName;
    /**
     * calResultUrl is stored as given, with no URL parsing or validation.
     */
    private String calResultUrl;
    /**
     * buyTime and buyNum are raw strings; any date or number parsing, and its failure on empty or
     * null text, happens in the caller.
     */
    private String buyTime;
    private String buyNum;

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsSize(String goodsSize) {
        this.goodsSize = goodsSize;
    }

    public void setGoodsMaterial(String goodsMaterial) {
        this.goodsMaterial = goodsMaterial;
    }

    public void setGoodsAuthor(String goodsAuthor) {
        this.goodsAuthor = goodsAuthor;
    }

    public void setCodeID(String codeID) {
        this.codeID = codeID;
    }

    public void setCodeState(String codeState) {
        this.codeState = codeState;
    }

    public void setCodePeriod(String codePeriod) {
        this.codePeriod = codePeriod;
    }

    public void setUserWeb(String userWeb) {
        this.userWeb = userWeb;
    }

    public void setCodeRTime(String codeRTime) {
        this.codeRTime = codeRTime;
    }

    public void setCodeRNO(String codeRNO) {
        this.codeRNO = codeRNO;
    }

    public void setCodeType(String codeType) {
        this.codeType = codeType;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserProv(String userProv) {
        this.userProv = userProv;
    }

    public void setUserCity(String userCity) {
        this.userCity = userCity;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setCalResultUrl(String calResultUrl) {
        this.calResultUrl = calResultUrl;
    }

    public void setBuyTime(String buyTime) {
        this.buyTime = buyTime;
    }

    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }

    public String getGoodsID() {
        return goodsID;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsSize() {
        return goodsSize;
    }

    public String getGoodsMaterial() {
        return goodsMaterial;
    }

    public String getGoodsAuthor() {
        return goodsAuthor;
    }

    public String getCodeID() {
        return codeID;
    }

    public String getCodeState() {
        return codeState;
    }

    public String getCodePeriod() {
        return codePeriod;
    }

    public String getUserWeb() {
        return userWeb;
    }

    public String getCodeRTime() {
        return codeRTime;
    }

    public String getCodeRNO() {
        return codeRNO;
    }

    public String getCodeType() {
        return codeType;
    }

    public String getUserID() {
        return userID;
    }

    public String getUserProv() {
        return userProv;
    }

    public String getUserCity() {
        return userCity;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public String getUserName() {
        return userName;
    }

    public String getCalResultUrl() {
        return calResultUrl;
    }

    public String getBuyTime() {
        return buyTime;
    }

    public String getBuyNum() {
        return buyNum;
    }
}
