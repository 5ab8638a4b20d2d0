package com.miterix.artglitter.model.Entity;

/**
 * 商城商品详情：列表项的字段，加上作者简介。goodsPic is a comma-separated list; goodsIntro and
 * goodsAuthorIntro are HTML.
 */
public class ShoppingMallGoodsDetailEntity extends ShoppingMallMoreEntity {
    private String goodsAuthorIntro;

    public String getGoodsAuthorIntro() {
        return goodsAuthorIntro;
    }

    public void setGoodsAuthorIntro(String goodsAuthorIntro) {
        this.goodsAuthorIntro = goodsAuthorIntro;
    }
}
