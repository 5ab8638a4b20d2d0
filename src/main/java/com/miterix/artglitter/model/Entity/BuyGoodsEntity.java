/*
 * Holds thirteen string values mixing goods, order and code fields with OD_CodeSort, IsPostSingle
 * and UserID, each reached only through its own setter and getter. Nothing is validated, converted
 * or derived, so every field is null until set and a getter returns exactly the reference last
 * stored.
 */
package com.miterix.artglitter.model.Entity;

public class BuyGoodsEntity {

    private String codeID;
    private String goodsSize;
    private String orderState;
    private String orderNo;
    /**
     * Introspection keeps OD_CodeSort as the property name because its first two letters are
     * capitals, while IsPostSingle and UserID become isPostSingle and userID; keep this in mind
     * before renaming any of them.
     */
    private String OD_CodeSort;
    private String goodsPic;
    private String IsPostSingle;
    private String goodsAuthor;
    private String UserID;
    /**
     * orderTime and orderCount are stored as text; nothing here parses them, so a blank or
     * non-numeric count is accepted without error and only fails where a caller converts it.
     */
    private String orderTime;
    private String orderCount;
    private String goodsMaterial;
    private String goodsName;

    public void setCodeID(String codeID) {
        this.codeID = codeID;
    }

    public void setGoodsSize(String goodsSize) {
        this.goodsSize = goodsSize;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOD_CodeSort(String OD_CodeSort) {
        this.OD_CodeSort = OD_CodeSort;
    }

    public void setGoodsPic(String goodsPic) {
        this.goodsPic = goodsPic;
    }

    public void setIsPostSingle(String IsPostSingle) {
        this.IsPostSingle = IsPostSingle;
    }

    public void setGoodsAuthor(String goodsAuthor) {
        this.goodsAuthor = goodsAuthor;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public void setGoodsMaterial(String goodsMaterial) {
        this.goodsMaterial = goodsMaterial;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getCodeID() {
        return codeID;
    }

    public String getGoodsSize() {
        return goodsSize;
    }

    public String getOrderState() {
        return orderState;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOD_CodeSort() {
        return OD_CodeSort;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public String getIsPostSingle() {
        return IsPostSingle;
    }

    public String getGoodsAuthor() {
        return goodsAuthor;
    }

    public String getUserID() {
        return UserID;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public String getGoodsMaterial() {
        return goodsMaterial;
    }

    public String getGoodsName() {
        return goodsName;
    }
}
