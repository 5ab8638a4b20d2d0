/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package com.miterix.artglitter.model.Entity;

public class PurchasedGoodsEntity {
}
