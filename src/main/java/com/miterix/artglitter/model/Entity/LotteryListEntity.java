/*
 * Holds the string fields of one list row: goods fields, code fields including codeRUserBuyCount,
 * codeRIpAddr and codeGoodsPic, and user fields. Values go in through the setters and come back
 * through the getters unchanged, with no parsing or defaults, so unset fields read as null.
 */
package com.miterix.artglitter.model.Entity;

public class LotteryListEntity {
    private String goodsAuthor;
    private String goodsMaterial;
    private String goodsSize;
    /**
     * Unlike every other field here, this one is spelled with a capital G. The setter parameter
     * goodsSName differs only in case, so the unqualified GoodsSName in setGoodsSName refers to
     * the field.
     */
    private String GoodsSName;
    private String codeID;
    private String codePeriod;
    private String codeRTime;
    private String codeRNO;
    private String codeType;
    private String codeGoodsPic;
    private String codeRIpAddr;
    /**
     * codeRUserBuyCount is a count kept as text, so callers must parse it, and that parsing fails
     * on null or non-numeric values.
     */
    private String codeRUserBuyCount;
    private String userWeb;
    private String userName;
    private String userPhoto;
    /**
     * userIP and codeRIpAddr are separate fields, and nothing here keeps them in step.
     */
    private String userIP;

    public void setCodeRUserBuyCount(String codeRUserBuyCount) {
        this.codeRUserBuyCount = codeRUserBuyCount;
    }
    public void setUserIP(String userIP) {
        this.userIP = userIP;
    }
    public void setUserWeb(String userWeb) {
        this.userWeb = userWeb;
    }
    public void setCodeGoodsPic(String codeGoodsPic) {
        this.codeGoodsPic = codeGoodsPic;
    }
    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public void setCodeRIpAddr(String codeRIpAddr) {
        this.codeRIpAddr = codeRIpAddr;
    }

    public void setCodeType(String codeType) {
        this.codeType = codeType;
    }

    public void setGoodsMaterial(String goodsMaterial) {
        this.goodsMaterial = goodsMaterial;
    }

    public void setCodeID(String codeID) {
        this.codeID = codeID;
    }

    public void setGoodsSize(String goodsSize) {
        this.goodsSize = goodsSize;
    }

    public void setCodePeriod(String codePeriod) {
        this.codePeriod = codePeriod;
    }

    public void setGoodsSName(String goodsSName) {
        GoodsSName = goodsSName;
    }

    public void setGoodsAuthor(String goodsAuthor) {
        this.goodsAuthor = goodsAuthor;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setCodeRTime(String codeRTime) {
        this.codeRTime = codeRTime;
    }

    public void setCodeRNO(String codeRNO) {
        this.codeRNO = codeRNO;
    }
    public String getCodeRUserBuyCount() {
        return codeRUserBuyCount;
    }
    public String getUserIP() {
        return userIP;
    }
    public String getUserWeb() {
        return userWeb;
    }
    public String getCodeGoodsPic() {
        return codeGoodsPic;
    }
    public String getUserPhoto() {
        return userPhoto;
    }
    public String getCodeRIpAddr() {
        return codeRIpAddr;
    }

    public String getCodeType() {
        return codeType;
    }

    public String getGoodsMaterial() {
        return goodsMaterial;
    }

    public String getCodeID() {
        return codeID;
    }

    public String getGoodsSize() {
        return goodsSize;
    }

    public String getCodePeriod() {
        return codePeriod;
    }

    /**
     * Accessor naming gives the property goodsSName while the field itself is GoodsSName, so code
     * that maps by field name and code that maps by accessor name see different spellings.
     */
    public String getGoodsSName() {
        return GoodsSName;
    }

    public String getGoodsAuthor() {
        return goodsAuthor;
    }

    public String getUserName() {
        return userName;
    }

    public String getCodeRTime() {
        return codeRTime;
    }

    public String getCodeRNO() {
        return codeRNO;
    }
}
