package com.miterix.artglitter.model.Entity;

/**
 * 商品列表的一项（一元购等分页列表）。Counts arrive as strings; getSellPercent and getRemain
 * parse codeSales and codeQuantity on every call.
 */
public class ArtIndexMoreEntity {

    private String codeID;
    private String codePeriod;
    private String codeQuantity;
    private String codeSales;
    private String goodsAuthor;
    private String goodsID;
    private String goodsMaterial;
    private String goodsPic;
    private String goodsName;
    private String goodsSize;
    private String goodsPrice;

    public String getCodeID() {
        return codeID;
    }

    public void setCodeID(String codeID) {
        this.codeID = codeID;
    }

    public String getCodePeriod() {
        return codePeriod;
    }

    public void setCodePeriod(String codePeriod) {
        this.codePeriod = codePeriod;
    }

    public String getCodeQuantity() {
        return codeQuantity;
    }

    public void setCodeQuantity(String codeQuantity) {
        this.codeQuantity = codeQuantity;
    }

    public String getCodeSales() {
        return codeSales;
    }

    public void setCodeSales(String codeSales) {
        this.codeSales = codeSales;
    }

    public String getGoodsAuthor() {
        return goodsAuthor;
    }

    public void setGoodsAuthor(String goodsAuthor) {
        this.goodsAuthor = goodsAuthor;
    }

    public String getGoodsID() {
        return goodsID;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public String getGoodsMaterial() {
        return goodsMaterial;
    }

    public void setGoodsMaterial(String goodsMaterial) {
        this.goodsMaterial = goodsMaterial;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public void setGoodsPic(String goodsPic) {
        this.goodsPic = goodsPic;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsSize() {
        return goodsSize;
    }

    public void setGoodsSize(String goodsSize) {
        this.goodsSize = goodsSize;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    // 已售百分比，四舍五入为整数
    public int getSellPercent() {
        float percent = Float.parseFloat(codeSales) * 100 / Float.parseFloat(codeQuantity) + 0.5f;
        return (int) percent;
    }

    // 剩余份数
    public int getRemain() {
        return Integer.parseInt(codeQuantity) - Integer.parseInt(codeSales);
    }
}
