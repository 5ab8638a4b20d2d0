package com.miterix.artglitter.model.Entity;

/**
 * 商城商品列表的一项：与搜索结果同样的字段。All values are text; goodsID goes through an intent extra as a String.
 */
public class ShoppingMallMoreEntity extends ShoppingMallSearchEntity {
}
