/*
 * Holds twenty-three string values with plain accessors and no validation, and derives two numbers
 * from the codeSales and codeQuantity text: a rounded sold percentage and a remaining count. Both
 * derived methods reparse the strings on every call and cache nothing, so they reflect the latest
 * setter values and fail if either string is null or not numeric.
 */
package com.miterix.artglitter.model.Entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape and any field
 * change breaks reading previously serialized instances.
 */
public class IndexGoodsDetailEntity implements Serializable {

    private String C_Sort;
    private String C_AuthorID;
    private String goodsAuthor;
    private String goodsMaterial;
    private String codeID;
    private String goodsID;
    private String goodsName;
    private String goodsSize;
    private String goodsPic;
    private String C_Content;
    private String goodsImg;
    private String goodsAuthorIntro;
    private String goodsPrice;
    private String C_Stock;
    private String goodsIntro;
    private String goodsGuid;
    private String codeType;
    private String codeQuantity;
    private String goodsTotalPrice;
    /**
     * codeSales, like codeQuantity, is only interpreted by the two derived methods; its setter
     * stores any text.
     */
    private String codeSales;
    private String codeRTime;
    private String codePeriod;
    private String codeState;

    // Share sold in percent, rounded to the nearest whole number
    public int getSellPercent() {
        // Example: codeSales "5", codeQuantity "8" gives 500 / 8 = 62.5, plus 0.5 is 63.0. Float
        // parsing accepts decimal text, throws NullPointerException on null and
        // NumberFormatException on other non-numeric text; a codeQuantity of "0" yields Infinity
        // or NaN instead of an exception.
        float percent = Float.parseFloat(codeSales) * 100 / Float.parseFloat(codeQuantity) + 0.5f;

        // The cast drops the fraction, so 63.0 becomes 63 while a sum of 62.9 would become 62; NaN
        // becomes 0 and Infinity becomes Integer.MAX_VALUE.
        return (int) percent;
    }

    /**
     * Integer parsing rejects null and decimal text such as "8.0" with NumberFormatException,
     * although getSellPercent accepts the decimal form. Example: codeQuantity "8", codeSales "5"
     * gives 3; sales above quantity give a negative number, as nothing clamps the result.
     */
    public int getRemain() {
        return Integer.parseInt(codeQuantity) - Integer.parseInt(codeSales);
    }

    public void setGoodsTotalPrice(String goodsTotalPrice) {
        this.goodsTotalPrice = goodsTotalPrice;
    }

    public void setCodeQuantity(String codeQuantity) {
        this.codeQuantity = codeQuantity;
    }

    public void setGoodsIntro(String goodsIntro) {
        this.goodsIntro = goodsIntro;
    }

    public void setCodeType(String codeType) {
        this.codeType = codeType;
    }

    public void setGoodsGuid(String goodsGuid) {
        this.goodsGuid = goodsGuid;
    }

    public void setGoodsAuthorIntro(String goodsAuthorIntro) {
        this.goodsAuthorIntro = goodsAuthorIntro;
    }

    public void setGoodsMaterial(String goodsMaterial) {
        this.goodsMaterial = goodsMaterial;
    }

    public void setC_Stock(String C_Stock) {
        this.C_Stock = C_Stock;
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

    public void setCodeState(String codeState) {
        this.codeState = codeState;
    }

    public void setC_AuthorID(String C_AuthorID) {
        this.C_AuthorID = C_AuthorID;
    }

    public void setGoodsPic(String goodsPic) {
        this.goodsPic = goodsPic;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public void setGoodsAuthor(String goodsAuthor) {
        this.goodsAuthor = goodsAuthor;
    }

    public void setCodeSales(String codeSales) {
        this.codeSales = codeSales;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setC_Content(String C_Content) {
        this.C_Content = C_Content;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public void setC_Sort(String C_Sort) {
        this.C_Sort = C_Sort;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsTotalPrice() {
        return goodsTotalPrice;
    }

    public String getCodeQuantity() {
        return codeQuantity;
    }

    public String getGoodsIntro() {
        return goodsIntro;
    }

    public String getCodeType() {
        return codeType;
    }

    public String getGoodsGuid() {
        return goodsGuid;
    }

    public String getGoodsAuthorIntro() {
        return goodsAuthorIntro;
    }

    public String getGoodsMaterial() {
        return goodsMaterial;
    }

    public String getC_Stock() {
        return C_Stock;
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

    public String getCodeState() {
        return codeState;
    }

    public String getC_AuthorID() {
        return C_AuthorID;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getGoodsAuthor() {
        return goodsAuthor;
    }

    public String getCodeSales() {
        return codeSales;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getC_Content() {
        return C_Content;
    }

    public String getGoodsID() {
        return goodsID;
    }

    public String getC_Sort() {
        return C_Sort;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getCodeRTime() {
        return codeRTime;
    }

    public void setCodeRTime(String codeRTime) {
        this.codeRTime = codeRTime;
    }
}
