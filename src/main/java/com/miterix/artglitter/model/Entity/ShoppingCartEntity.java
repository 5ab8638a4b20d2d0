/*
 * Holds one cart row as plain fields with getters and setters and no checks: ids, counts and type
 * are ints, while price, period and codeID are text.
 */
package com.miterix.artglitter.model.Entity;

/**
 * 购物车中的一件商品（本地数据库 shopcart 表的一行）
 * goodsType: 0 艺彩商品（按 codeID 下单）, 1 商城商品
 */
public class ShoppingCartEntity {
    private int goodsID;
    private String goodsName;
    private String goodsPic;
    /**
     * goodsnum and goodsTotal are separate ints, and nothing in this class relates one to the
     * other.
     */
    private int goodsnum;
    private int goodsTotal;
    /**
     * Kept as text, so any sum or comparison needs the caller to parse it first.
     */
    private String goodsPrice;
    /**
     * Only 0 and 1 have a meaning given in the class comment; the setter accepts any int.
     */
    private int goodsType;
    private String goodsPeriod;
    /**
     * Per the class comment, goodsType 0 items are ordered by this value; it stays null until set.
     */
    private String codeID;

    public int getGoodsID() {
        return goodsID;
    }

    public void setGoodsID(int goodsID) {
        this.goodsID = goodsID;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public void setGoodsPic(String goodsPic) {
        this.goodsPic = goodsPic;
    }

    public int getGoodsnum() {
        return goodsnum;
    }

    public void setGoodsnum(int goodsnum) {
        this.goodsnum = goodsnum;
    }

    public int getGoodsTotal() {
        return goodsTotal;
    }

    public void setGoodsTotal(int goodsTotal) {
        this.goodsTotal = goodsTotal;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public String getGoodsPeriod() {
        return goodsPeriod;
    }

    public void setGoodsPeriod(String goodsPeriod) {
        this.goodsPeriod = goodsPeriod;
    }

    public String getCodeID() {
        return codeID;
    }

    public void setCodeID(String codeID) {
        this.codeID = codeID;
    }
}
