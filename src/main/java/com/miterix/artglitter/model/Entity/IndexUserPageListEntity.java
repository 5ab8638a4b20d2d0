/*
 * Holds one listing row of string data, pairing goods fields and code fields with two user fields,
 * and derives two display numbers from the stored sales and quantity strings. Values go in through
 * the setters and come back unchanged, except that getSellPercent and getRemain parse codeSales
 * and codeQuantity on each call, so those two fields must hold numeric text before either method
 * runs.
 */
package com.miterix.artglitter.model.Entity;

import java.io.Serializable;

/**
 * Marked Serializable, and every field is a String, so all of its state is serializable.
 */
public class IndexUserPageListEntity implements Serializable {

    private String goodsID;
    private String goodsName;
    private String goodsPic;
    private String goodsSize;
    private String goodsAuthor;
    private String goodsMaterial;
    private String codeID;
    private String codeRNO;
    private String codePeriod;
    private String codeSales;
    private String codeState;
    private String codePrice;
    private String codeRTime;
    private String codeQuantity;
    private String userWeb;
    private String userName;

    public String getUserWeb() {
        return userWeb;
    }

    public void setUserWeb(String userWeb) {
        this.userWeb = userWeb;
    }

    public String getCodeQuantity() {
        return codeQuantity;
    }
    public void setCodeQuantity(String codeQuantity) {
        this.codeQuantity = codeQuantity;
    }
    public String getCodePrice() {
        return codePrice;
    }
    public void setCodePrice(String codePrice) {
        this.codePrice = codePrice;
    }
    public String getGoodsMaterial() {
        return goodsMaterial;
    }

    public void setGoodsMaterial(String goodsMaterial) {
        this.goodsMaterial = goodsMaterial;
    }

    public String getCodeID() {
        return codeID;
    }

    public void setCodeID(String codeID) {
        this.codeID = codeID;
    }

    public String getGoodsSize() {
        return goodsSize;
    }

    public void setGoodsSize(String goodsSize) {
        this.goodsSize = goodsSize;
    }

    public String getCodeState() {
        return codeState;
    }

    public void setCodeState(String codeState) {
        this.codeState = codeState;
    }

    public String getCodePeriod() {
        return codePeriod;
    }

    public void setCodePeriod(String codePeriod) {
        this.codePeriod = codePeriod;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public void setGoodsPic(String goodsPic) {
        this.goodsPic = goodsPic;
    }

    public String getGoodsAuthor() {
        return goodsAuthor;
    }

    public void setGoodsAuthor(String goodsAuthor) {
        this.goodsAuthor = goodsAuthor;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCodeSales() {
        return codeSales;
    }

    public void setCodeSales(String codeSales) {
        this.codeSales = codeSales;
    }

    public String getGoodsID() {
        return goodsID;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public String getCodeRTime() {
        return codeRTime;
    }

    public void setCodeRTime(String codeRTime) {
        this.codeRTime = codeRTime;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getCodeRNO() {
        return codeRNO;
    }

    public void setCodeRNO(String codeRNO) {
        this.codeRNO = codeRNO;
    }
    // sold share as a percentage, rounded to the nearest whole number
    public int getSellPercent(){
        // Float parsing accepts decimals: sales 37 and quantity 120 give 100*37/120 = 30.83,
        // adding 0.5 gives 31.33, and the int cast truncates that to 31. A quantity of 0 yields
        // Infinity, which casts to Integer.MAX_VALUE, or NaN when sales are also 0, which casts to
        // 0. Null or non-numeric text throws.
        float percent = 100f*Float.parseFloat(codeSales)/Float.parseFloat(codeQuantity) + 0.5f;
        return (int)percent;
    }
    public int getRemain(){
        // Integer.parseInt rejects decimal text such as 10.0, which getSellPercent accepts.
        // Quantity 120 and sales 37 give 83, and sales above quantity give a negative result.
        return Integer.parseInt(codeQuantity) - Integer.parseInt(codeSales);
    }

}
