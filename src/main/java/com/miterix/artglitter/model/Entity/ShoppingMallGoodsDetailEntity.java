package com.miterix.artglitter.model.Entity;

/**
 * 商城商品详情：列表项的字段，加上简介。goodsPic is a comma-separated list; goodsIntro and
 * goodsAuthorIntro are HTML.
 */
public class ShoppingMallGoodsDetailEntity extends ShoppingMallMoreEntity {
    private String goodsIntro;
    private String goodsAuthorIntro;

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
