package com.miterix.artglitter.model.Entity;

/**
 * 商城商品详情。goodsPic is a comma-separated list; goodsIntro and goodsAuthorIntro are HTML.
 */
public class ShoppingMallGoodsDetailEntity {

    private String goodsID;
    private String goodsName;
    private String goodsPrice;
    private String goodsPic;
    private String goodsStock;
    private String goodsIntro;
    private String goodsAuthorIntro;

    public String getGoodsID() {
        return goodsID;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public void setGoodsPic(String goodsPic) {
        this.goodsPic = goodsPic;
    }

    public String getGoodsStock() {
        return goodsStock;
    }

    public void setGoodsStock(String goodsStock) {
        this.goodsStock = goodsStock;
    }

    public String getGoodsIntro() {
        return goodsIntro;
    }

    public void setGoodsIntro(String goodsIntro) {
        this.goodsIntro = goodsIntro;
    }

    public String getGoodsAuthorIntro() {
        return goodsAuthorIntro;
    }

    public void setGoodsAuthorIntro(String goodsAuthorIntro) {
        this.goodsAuthorIntro = goodsAuthorIntro;
    }
}
