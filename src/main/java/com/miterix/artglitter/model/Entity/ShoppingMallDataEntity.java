/*
 * Groups seven lists into one serializable payload. Notice, ad and banner lists hold small records
 * of title, optional photo and link. Four lists (hot, shuhua, zisha, zhubao) share the
 * commonEntity item type. The outer class and all four nested classes implement Serializable, so
 * the whole tree serializes together. That works only if the runtime List implementations are
 * Serializable too, otherwise writing throws NotSerializableException. Every getter returns the
 * stored list reference, and any list left unset is null.
 */
package com.miterix.artglitter.model.Entity;

import java.io.Serializable;
import java.util.List;

public class ShoppingMallDataEntity implements Serializable{

    /**
     * The fixed value keeps the outer class's stream identity stable when its fields change. The
     * nested classes declare none, so their computed IDs still shift when their fields change.
     */
    private static final long serialVersionUID = -7060210544600464481L;
    /**
     * Typed as the List interface. Serialization therefore depends on whatever concrete list is
     * stored; an ArrayList qualifies.
     */
    private List<NoticeEntity> notice;
    private List<AdEntity> ad;
    /**
     * All four of these lists hold commonEntity, so the same item accessors apply to every one of
     * them.
     */
    private List<commonEntity> hot;
    private List<commonEntity> shuhua;
    private List<commonEntity> zisha;
    private List<commonEntity> zhubao;
    private List<BannerEntity> banner;

    /**
     * Returns the live list rather than a copy, so changes a caller makes through it show up in
     * this object.
     */
    public List<commonEntity> getZisha() {
        return zisha;
    }

    public void setZisha(List<commonEntity> zisha) {
        this.zisha = zisha;
    }

    public List<BannerEntity> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerEntity> banner) {
        this.banner = banner;
    }

    public List<NoticeEntity> getNotice() {
        return notice;
    }

    public void setNotice(List<NoticeEntity> notice) {
        this.notice = notice;
    }

    public List<AdEntity> getAd() {
        return ad;
    }

    public void setAd(List<AdEntity> ad) {
        this.ad = ad;
    }

    public List<commonEntity> getHot() {
        return hot;
    }

    public void setHot(List<commonEntity> hot) {
        this.hot = hot;
    }

    public List<commonEntity> getShuhua() {
        return shuhua;
    }

    public void setShuhua(List<commonEntity> shuhua) {
        this.shuhua = shuhua;
    }

    public List<commonEntity> getZhubao() {
        return zhubao;
    }

    public void setZhubao(List<commonEntity> zhubao) {
        this.zhubao = zhubao;
    }

    /**
     * Static, so instances hold no hidden reference to an outer object and serialize on their own.
     * BannerEntity and AdEntity have identical fields but are distinct types; moving items between
     * their lists needs field-by-field copying.
     */
    public static class BannerEntity implements Serializable {

        private String A_Title;
        private String A_SmallPhoto;
        private String A_ExteriorUrl;

        public void setA_Title(String A_Title) {
            this.A_Title = A_Title;
        }

        public void setA_SmallPhoto(String A_SmallPhoto) {
            this.A_SmallPhoto = A_SmallPhoto;
        }

        public void setA_ExteriorUrl(String A_ExteriorUrl) {
            this.A_ExteriorUrl = A_ExteriorUrl;
        }

        public String getA_Title() {
            return A_Title;
        }

        public String getA_SmallPhoto() {
            return A_SmallPhoto;
        }

        public String getA_ExteriorUrl() {
            return A_ExteriorUrl;
        }
    }

    /**
     * Carries only a title and a link, with no photo field, unlike the banner and ad records.
     */
    public static class NoticeEntity implements Serializable{

        private String A_Title;
        private String A_ExteriorUrl;

        public void setA_Title(String A_Title) {
            this.A_Title = A_Title;
        }

        public void setA_ExteriorUrl(String A_ExteriorUrl) {
            this.A_ExteriorUrl = A_ExteriorUrl;
        }

        public String getA_Title() {
            return A_Title;
        }

        public String getA_ExteriorUrl() {
            return A_ExteriorUrl;
        }
    }

    public static class AdEntity implements Serializable{

        private String A_Title;
        private String A_SmallPhoto;
        private String A_ExteriorUrl;

        public void setA_Title(String A_Title) {
            this.A_Title = A_Title;
        }

        public void setA_SmallPhoto(String A_SmallPhoto) {
            this.A_SmallPhoto = A_SmallPhoto;
        }

        public void setA_ExteriorUrl(String A_ExteriorUrl) {
            this.A_ExteriorUrl = A_ExteriorUrl;
        }

        public String getA_Title() {
            return A_Title;
        }

        public String getA_SmallPhoto() {
            return A_SmallPhoto;
        }

        public String getA_ExteriorUrl() {
            return A_ExteriorUrl;
        }
    }

    /**
     * One item type shared by four lists. goodsPrice is kept as text, so any price math needs
     * parsing by the caller.
     */
    public static class commonEntity implements Serializable{

        private String goodsID;
        private String goodsName;
        private String goodsPic;
        private String goodsSize;
        private String goodsMaterial;
        private String goodsPrice;
        private String goodsAuthor;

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

        public String getGoodsPic() {
            return goodsPic;
        }

        public void setGoodsPic(String goodsPic) {
            this.goodsPic = goodsPic;
        }

        public String getGoodsSize() {
            return goodsSize;
        }

        public void setGoodsSize(String goodsSize) {
            this.goodsSize = goodsSize;
        }

        public String getGoodsMaterial() {
            return goodsMaterial;
        }

        public void setGoodsMaterial(String goodsMaterial) {
            this.goodsMaterial = goodsMaterial;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(String goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public String getGoodsAuthor() {
            return goodsAuthor;
        }

        public void setGoodsAuthor(String goodsAuthor) {
            this.goodsAuthor = goodsAuthor;
        }
    }
}
