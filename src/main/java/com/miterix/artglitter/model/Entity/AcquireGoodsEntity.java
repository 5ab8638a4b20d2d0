/*
 * Holds thirteen string values, grouped by the goods, code and order prefixes plus IsPostSingle,
 * each written and read only through its own setter and getter with no checks, conversion or
 * defaults. Every field starts as null and stays null until its setter runs, so a getter may
 * return null. Nothing here parses the text, so numeric-looking values such as codePeriod or
 * orderNo keep the exact form they were given.
 */
package com.miterix.artglitter.model.Entity;

public class AcquireGoodsEntity {

    private String goodsName;
    private String goodsPic;
    private String goodsSize;
    private String goodsMaterial;
    private String goodsAuthor;
    /**
     * The code-prefixed fields, codeRTime and codeRNO included, are independent of one another;
     * setting one never changes another, and no value is derived here.
     */
    private String codeID;
    private String codeState;
    private String codePeriod;
    private String codeRTime;
    private String codeRNO;
    private String orderState;
    private String orderNo;
    /**
     * Capitalised unlike its neighbours; JavaBeans introspection on getIsPostSingle and
     * setIsPostSingle names the property isPostSingle, so tools that match by field name see a
     * different spelling.
     */
    private String IsPostSingle;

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

    public void setCodeID(String codeID) {
        this.codeID = codeID;
    }

    public void setCodeState(String codeState) {
        this.codeState = codeState;
    }

    public void setCodePeriod(String codePeriod) {
        this.codePeriod = codePeriod;
    }

    public void setCodeRTime(String codeRTime) {
        this.codeRTime = codeRTime;
    }

    public void setCodeRNO(String codeRNO) {
        this.codeRNO = codeRNO;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setIsPostSingle(String IsPostSingle) {
        this.IsPostSingle = IsPostSingle;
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

    public String getCodeID() {
        return codeID;
    }

    public String getCodeState() {
        return codeState;
    }

    public String getCodePeriod() {
        return codePeriod;
    }

    public String getCodeRTime() {
        return codeRTime;
    }

    public String getCodeRNO() {
        return codeRNO;
    }

    public String getOrderState() {
        return orderState;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getIsPostSingle() {
        return IsPostSingle;
    }
}
