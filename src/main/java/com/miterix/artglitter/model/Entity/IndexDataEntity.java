/*
 * Groups four lists, ad, banner, hot and notice, each of its own static nested type, into one
 * serializable value with plain accessors. The nested types are simple string holders, except
 * HotEntity, which also derives a sold percentage and a remaining count by reparsing its codeSales
 * and codeQuantity text on every call, caching nothing.
 */
package com.miterix.artglitter.model.Entity;

import java.io.Serializable;
import java.util.List;

public class IndexDataEntity implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable after changes that leave the
     * stream compatible, instead of relying on a JVM-computed value that shifts with any change to
     * the class shape.
     */
    private static final long serialVersionUID = -7060210544600464481L;
    /**
     * Each list is null until its setter runs, and both setter and getter store and return the
     * same reference without copying, so a caller that edits the returned list changes this object
     * too.
     */
    private List<AdEntity> ad;
    private List<BannerEntity> banner;
    private List<HotEntity> hot;
    private List<NoticeEntity> notice;

    public void setAd(List<AdEntity> ad) {
        this.ad = ad;
    }

    public void setBanner(List<BannerEntity> banner) {
        this.banner = banner;
    }

    public void setHot(List<HotEntity> hot) {
        this.hot = hot;
    }

    public void setNotice(List<NoticeEntity> notice) {
        this.notice = notice;
    }

    public List<AdEntity> getAd() {
        return ad;
    }

    public List<BannerEntity> getBanner() {
        return banner;
    }

    public List<HotEntity> getHot() {
        return hot;
    }

    public List<NoticeEntity> getNotice() {
        return notice;
    }

    /**
     * Static nested and Serializable: serializing the outer object walks into list elements, and a
     * non-serializable element would raise NotSerializableException; being static, it carries no
     * hidden reference to an outer instance.
     */
    public static class NoticeEntity implements Serializable {
        private String A_ExteriorUrl;
        private String A_Title;

        public void setA_ExteriorUrl(String A_ExteriorUrl) {
            this.A_ExteriorUrl = A_ExteriorUrl;
        }

        public void setA_Title(String A_Title) {
            this.A_Title = A_Title;
        }

        public String getA_ExteriorUrl() {
            return A_ExteriorUrl;
        }

        public String getA_Title() {
            return A_Title;
        }
    }

    /**
     * codeSales and codeQuantity are kept as text and only parsed inside getSellPercent and
     * getRemain, so bad text goes unnoticed until one of those is called.
     */
    public static class HotEntity implements Serializable {

        private String codeID;
        private String codePeriod;
        private String codePrice;
        private String codeQuantity;
        private String codeSales;
        private String goodsAuthor;
        private String goodsID;
        private String goodsMaterial;
        private String goodsPic;
        private String goodsName;
        private String goodsSize;
        private String goodsPrice;
        private String goodsTotalPrice;

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public String getGoodsTotalPrice() {
            return goodsTotalPrice;
        }

        public void setGoodsTotalPrice(String goodsTotalPrice) {
            this.goodsTotalPrice = goodsTotalPrice;
        }

        public void setGoodsPrice(String goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public void setCodeID(String codeID) {
            this.codeID = codeID;
        }

        public void setCodePeriod(String codePeriod) {
            this.codePeriod = codePeriod;
        }

        public void setCodePrice(String codePrice) {
            this.codePrice = codePrice;
        }

        public void setCodeQuantity(String codeQuantity) {
            this.codeQuantity = codeQuantity;
        }

        public void setCodeSales(String codeSales) {
            this.codeSales = codeSales;
        }

        public void setGoodsAuthor(String goodsAuthor) {
            this.goodsAuthor = goodsAuthor;
        }

        public void setGoodsID(String goodsID) {
            this.goodsID = goodsID;
        }

        public void setGoodsMaterial(String goodsMaterial) {
            this.goodsMaterial = goodsMaterial;
        }

        public void setGoodsPic(String goodsPic) {
            this.goodsPic = goodsPic;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setGoodsSize(String goodsSize) {
            this.goodsSize = goodsSize;
        }

        public String getCodeID() {
            return codeID;
        }

        public String getCodePeriod() {
            return codePeriod;
        }

        public String getCodePrice() {
            return codePrice;
        }

        public String getCodeQuantity() {
            return codeQuantity;
        }

        public String getCodeSales() {
            return codeSales;
        }

        public String getGoodsAuthor() {
            return goodsAuthor;
        }

        public String getGoodsID() {
            return goodsID;
        }

        public String getGoodsMaterial() {
            return goodsMaterial;
        }

        public String getGoodsPic() {
            return goodsPic;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsSize() {
            return goodsSize;
        }

        // Share sold in percent, rounded to the nearest whole number
        public int getSellPercent() {
            // Float parsing accepts decimal text, throws NullPointerException on null and
            // NumberFormatException on other text. Example: codeSales "37", codeQuantity "120"
            // gives 3700 / 120 = 30.83, plus 0.5 is 31.33. A codeQuantity of "0" gives Infinity,
            // or NaN when codeSales is also zero, rather than an exception.
            float percent = Float.parseFloat(codeSales) * 100 / Float.parseFloat(codeQuantity) + 0.5f;

            // The cast truncates, turning 31.33 into 31; with the added 0.5 this rounds
            // non-negative halves up, so 1 of 8 is 12.5 + 0.5 = 13. NaN becomes 0 and Infinity
            // becomes Integer.MAX_VALUE.
            return (int) percent;
        }

        /**
         * Integer parsing rejects null and decimal text such as "120.0" with
         * NumberFormatException, though getSellPercent accepts the decimal form. Example: quantity
         * "120", sales "37" gives 83; nothing clamps the result, so sales above quantity give a
         * negative count.
         */
        public int getRemain() {
            return Integer.parseInt(codeQuantity) - Integer.parseInt(codeSales);
        }
    }

    public static class BannerEntity implements Serializable {
        private String A_ExteriorUrl;
        private String A_SmallPhoto;
        private String A_Title;

        public void setA_ExteriorUrl(String A_ExteriorUrl) {
            this.A_ExteriorUrl = A_ExteriorUrl;
        }

        public void setA_SmallPhoto(String A_SmallPhoto) {
            this.A_SmallPhoto = A_SmallPhoto;
        }

        public void setA_Title(String A_Title) {
            this.A_Title = A_Title;
        }

        public String getA_ExteriorUrl() {
            return A_ExteriorUrl;
        }

        public String getA_SmallPhoto() {
            return A_SmallPhoto;
        }

        public String getA_Title() {
            return A_Title;
        }
    }

    public static class AdEntity implements Serializable {

        private String A_ExteriorUrl;
        private String A_SmallPhoto;
        private String A_Title;

        public void setA_ExteriorUrl(String A_ExteriorUrl) {
            this.A_ExteriorUrl = A_ExteriorUrl;
        }

        public void setA_SmallPhoto(String A_SmallPhoto) {
            this.A_SmallPhoto = A_SmallPhoto;
        }

        public void setA_Title(String A_Title) {
            this.A_Title = A_Title;
        }

        public String getA_ExteriorUrl() {
            return A_ExteriorUrl;
        }

        public String getA_SmallPhoto() {
            return A_SmallPhoto;
        }

        public String getA_Title() {
            return A_Title;
        }
    }
}
