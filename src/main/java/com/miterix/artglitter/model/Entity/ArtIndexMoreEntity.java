package com.miterix.artglitter.model.Entity;

/**
 * 商品列表的一项（一元购等分页列表）：与首页热门商品同样的字段、完成率和剩余份数。
 */
public class ArtIndexMoreEntity extends IndexDataEntity.HotEntity {
}
