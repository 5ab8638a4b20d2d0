/*
 * Holder of six string fields with plain getters and setters. goodsStock and goodsPrice are text,
 * so checking stock or comparing prices needs parsing by the caller. A null value only means the
 * field was never set.
 */
package com.miterix.artglitter.model.Entity;

public class ShoppingMallSearchEntity {
    private String goodsID;
    private String goodsName;
    private String goodsIntro;
    private String goodsPic;
    private String goodsPrice;
    private String goodsStock;

    /**
     * These accessors sit apart from the others but work the same way: they store or return the
     * reference unchanged.
     */
    public String getGoodsStock() {
        return goodsStock;
    }

    public void setGoodsStock(String goodsStock) {
        this.goodsStock = goodsStock;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsIntro(String goodsIntro) {
        this.goodsIntro = goodsIntro;
    }

    public void setGoodsPic(String goodsPic) {
        this.goodsPic = goodsPic;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsID() {
        return goodsID;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsIntro() {
        return goodsIntro;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }
}
