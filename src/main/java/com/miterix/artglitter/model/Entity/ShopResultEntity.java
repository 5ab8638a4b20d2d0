/*
 * Holder of twenty string fields, each with one getter and one setter and no other behavior. It
 * shares most field names with RecordItemEntity but adds goodsID, buyTime, orderID and buySort,
 * and lacks buyID and userName. Unlike that class it is not Parcelable, so moving data between the
 * two types means copying fields one by one.
 */
package com.miterix.artglitter.model.Entity;

/**
 * No constructor is declared, so the implicit no-argument constructor leaves all twenty fields
 * null.
 */
public class ShopResultEntity {

    private String goodsID;
    private String goodsName;
    private String goodsPic;
    private String goodsSize;
    private String goodsMaterial;
    private String goodsAuthor;
    /**
     * Both price fields are text. goodsTotalPrice is not derived from goodsPrice and buyNum here,
     * so callers must keep them consistent themselves.
     */
    private String goodsPrice;
    private String goodsTotalPrice;
    private String codeID;
    private String codeState;
    private String codePeriod;
    private String codeSales;
    /**
     * Quantity and sales counts are strings. Comparing them as text orders "10" before "9", so
     * parse them before any numeric check.
     */
    private String codeQuantity;
    private String userWeb;
    private String codeType;
    /**
     * No format is enforced. Sorting by this field compares text, not times.
     */
    private String buyTime;
    private String buyNum;
    private String orderID;
    private String buySort;
    /**
     * Declared last, yet its accessors come first in the class. Member order has no effect on
     * behavior.
     */
    private String codeRTime;

    /**
     * Returns null until setCodeRTime runs.
     */
    public String getCodeRTime() {
        return codeRTime;
    }

    public void setCodeRTime(String codeRTime) {
        this.codeRTime = codeRTime;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsPic(String goodsPic) {
        this.goodsPic = goodsPic;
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

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setGoodsTotalPrice(String goodsTotalPrice) {
        this.goodsTotalPrice = goodsTotalPrice;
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

    public void setCodeSales(String codeSales) {
        this.codeSales = codeSales;
    }

    public void setCodeQuantity(String codeQuantity) {
        this.codeQuantity = codeQuantity;
    }

    public void setUserWeb(String userWeb) {
        this.userWeb = userWeb;
    }

    public void setCodeType(String codeType) {
        this.codeType = codeType;
    }

    public void setBuyTime(String buyTime) {
        this.buyTime = buyTime;
    }

    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public void setBuySort(String buySort) {
        this.buySort = buySort;
    }

    public String getGoodsID() {
        return goodsID;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsPic() {
        return goodsPic;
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

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getGoodsTotalPrice() {
        return goodsTotalPrice;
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

    public String getCodeSales() {
        return codeSales;
    }

    public String getCodeQuantity() {
        return codeQuantity;
    }

    public String getUserWeb() {
        return userWeb;
    }

    public String getCodeType() {
        return codeType;
    }

    public String getBuyTime() {
        return buyTime;
    }

    public String getBuyNum() {
        return buyNum;
    }

    public String getOrderID() {
        return orderID;
    }

    public String getBuySort() {
        return buySort;
    }
}
