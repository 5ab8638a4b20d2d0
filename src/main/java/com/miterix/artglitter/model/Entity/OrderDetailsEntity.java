/*
 * Groups the parts of one order detail into a single object: one header record plus lists of
 * commodity, operation and address records, each a static nested class of string fields. Callers
 * build the nested objects, hand them to the outer setters, and read them back through the
 * matching getters. The outer object stores the given references directly, so it shares each list
 * with whoever passed it in. Nothing here parses, validates or defaults any value, and every field
 * and list is null until set.
 */
package com.miterix.artglitter.model.Entity;

import java.util.List;

/**
 * No field is initialised, so a freshly constructed instance returns null from all four getters
 * until the setters run.
 */
public class OrderDetailsEntity {
    /**
     * A single header record, not a list, unlike the other three parts.
     */
    private OrderDetailInfoEntity orderDetailInfo;
    /**
     * Each list's type parameter ties that part to its own nested class, and the order and size of
     * the lists are whatever the caller supplies.
     */
    private List<CommdityInfoEntity> commdityInfo;
    private List<OperateInfoEntity> operateInfo;
    /**
     * Addresses are held as a list too, so a reader wanting one address must itself handle a null,
     * empty or multi-entry list.
     */
    private List<OrderAddressInfoEntity> orderAddressInfo;

    public void setOrderDetailInfo(OrderDetailInfoEntity orderDetailInfo) {
        this.orderDetailInfo = orderDetailInfo;
    }
    /**
     * The list reference is stored as is, so later changes the caller makes to that list show
     * through getCommdityInfo; the same holds for the other list setters.
     */
    public void setCommdityInfo(List<CommdityInfoEntity> commdityInfo) {
        this.commdityInfo = commdityInfo;
    }
    public void setOperateInfo(List<OperateInfoEntity> operateInfo) {
        this.operateInfo = operateInfo;
    }
    public void setOrderAddressInfo(List<OrderAddressInfoEntity> orderAddressInfo) {
        this.orderAddressInfo = orderAddressInfo;
    }

    public OrderDetailInfoEntity getOrderDetailInfo() {
        return orderDetailInfo;
    }
    /**
     * Returns the stored list itself, so changes made through the returned reference alter this
     * object's contents.
     */
    public List<CommdityInfoEntity> getCommdityInfo() {
        return commdityInfo;
    }
    public List<OperateInfoEntity> getOperateInfo() {
        return operateInfo;
    }
    public List<OrderAddressInfoEntity> getOrderAddressInfo() {
        return orderAddressInfo;
    }

    /**
     * Static, so instances can be created without an outer OrderDetailsEntity and attached later
     * through setOrderDetailInfo.
     */
    public static class OrderDetailInfoEntity {

        private String OD_CodeID;
        private String OD_OrderDetailStat;
        /**
         * OD_PaymentCount and OD_Addtime are kept as text, and any numeric or date parsing is left
         * to the caller.
         */
        private String OD_PaymentCount;
        private String OD_Addtime;

        /**
         * Each setter in this class names its parameter exactly like the field, so this. is needed
         * to reach the field; without it the assignment would only overwrite the parameter.
         */
        public void setOD_CodeID(String OD_CodeID) {
            this.OD_CodeID = OD_CodeID;
        }
        public void setOD_OrderDetailStat(String OD_OrderDetailStat) {
            this.OD_OrderDetailStat = OD_OrderDetailStat;
        }
        public void setOD_PaymentCount(String OD_PaymentCount) {
            this.OD_PaymentCount = OD_PaymentCount;
        }
        public void setOD_Addtime(String OD_Addtime) {
            this.OD_Addtime = OD_Addtime;
        }

        public String getOD_CodeID() {
            return OD_CodeID;
        }
        public String getOD_OrderDetailStat() {
            return OD_OrderDetailStat;
        }
        public String getOD_PaymentCount() {
            return OD_PaymentCount;
        }
        public String getOD_Addtime() {
            return OD_Addtime;
        }

    }
    /**
     * Its goods fields mirror those of IndexUserPageListEntity, with goodsGuid and goodsPrice
     * added. goodsPrice is a String, so sums over the list need explicit parsing.
     */
    public static class CommdityInfoEntity {

        private String goodsID;
        private String goodsGuid;
        private String goodsName;
        private String goodsPic;
        private String goodsSize;
        private String goodsMaterial;
        private String goodsAuthor;
        private String goodsPrice;

        public void setGoodsID(String goodsID) {
            this.goodsID = goodsID;
        }
        public void setGoodsGuid(String goodsGuid) {
            this.goodsGuid = goodsGuid;
        }
        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }
        public void setGoodsPic(String goodsPic) {
            this.goodsPic = goodsPic;
        }
        public void setGoodsSize(String goodsSize) {
            this.goodsSize = goodsSize;
        }
        public void setGoodsMaterial(String goodsMaterial) {
            this.goodsMaterial = goodsMaterial;
        }
        public void setGoodsAuthor(String goodsAuthor) {
            this.goodsAuthor = goodsAuthor;
        }
        public void setGoodsPrice(String goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public String getGoodsID() {
            return goodsID;
        }
        public String getGoodsGuid() {
            return goodsGuid;
        }
        public String getGoodsName() {
            return goodsName;
        }
        public String getGoodsPic() {
            return goodsPic;
        }
        public String getGoodsSize() {
            return goodsSize;
        }
        public String getGoodsMaterial() {
            return goodsMaterial;
        }
        public String getGoodsAuthor() {
            return goodsAuthor;
        }
        public String getGoodsPrice() {
            return goodsPrice;
        }

    }
    /**
     * One entry of the operateInfo list. Every field is a String, including S_Taxis and S_Stat, so
     * ordering or comparing by them as numbers needs parsing first.
     */
    public static class OperateInfoEntity {

        /**
         * OD_ID also appears in OrderAddressInfoEntity, but no code here links entries by it;
         * entries belong together only by sitting in the same OrderDetailsEntity.
         */
        private String OD_ID;
        private String S_ID;
        private String S_Guid;
        private String S_Title;
        private String S_Taxis;
        private String S_Stat;
        private String S_Audit;
        private String S_Addtime;
        private String UserID;
        private String U_NickName;

        public void setOD_ID(String OD_ID) {
            this.OD_ID = OD_ID;
        }
        public void setS_ID(String S_ID) {
            this.S_ID = S_ID;
        }
        public void setS_Guid(String S_Guid) {
            this.S_Guid = S_Guid;
        }
        public void setS_Title(String S_Title) {
            this.S_Title = S_Title;
        }
        public void setS_Taxis(String S_Taxis) {
            this.S_Taxis = S_Taxis;
        }
        public void setS_Stat(String S_Stat) {
            this.S_Stat = S_Stat;
        }
        public void setS_Audit(String S_Audit) {
            this.S_Audit = S_Audit;
        }
        public void setS_Addtime(String S_Addtime) {
            this.S_Addtime = S_Addtime;
        }
        /**
         * The parameter is spelled userID and the field UserID. Java names are case-sensitive, so
         * the bare UserID on the left is the field and no this. is needed.
         */
        public void setUserID(String userID) {
            UserID = userID;
        }
        /**
         * The same case difference applies here: the parameter is u_NickName and the field is
         * U_NickName.
         */
        public void setU_NickName(String u_NickName) {
            U_NickName = u_NickName;
        }

        public String getOD_ID() {
            return OD_ID;
        }
        public String getS_ID() {
            return S_ID;
        }
        public String getS_Guid() {
            return S_Guid;
        }
        public String getS_Title() {
            return S_Title;
        }
        public String getS_Taxis() {
            return S_Taxis;
        }
        public String getS_Stat() {
            return S_Stat;
        }
        public String getS_Audit() {
            return S_Audit;
        }
        public String getS_Addtime() {
            return S_Addtime;
        }
        public String getUserID() {
            return UserID;
        }
        public String getU_NickName() {
            return U_NickName;
        }

    }
    /**
     * One entry of the orderAddressInfo list. It carries name, phone, region names with matching
     * ID fields, address text, zip and status fields, all as Strings.
     */
    public static class OrderAddressInfoEntity {

        private String OD_ID;
        private String OM_ID;
        private String OM_Guid;
        /**
         * The OM_Logistics fields sit in the address record, so they are set and read per address
         * entry, not on the OrderDetailInfoEntity header.
         */
        private String OM_LogisticsCompany;
        private String OM_LogisticsNumber;
        private String OM_LogisticsTime;
        private String OM_Name;
        private String OM_MobileTel;
        private String OM_Tel;
        /**
         * Each region level is stored twice, as an ID field and a name field, and nothing here
         * keeps the pair consistent; setting one does not change the other.
         */
        private String OM_ProvID;
        private String OM_Prov;
        private String OM_CityID;
        private String OM_City;
        private String OM_ZoneID;
        private String OM_Zone;
        private String OM_CommunityID;
        private String OM_Community;
        /**
         * OM_OrderAddress and OM_Address are independent fields; neither is built from the region
         * fields or from the other.
         */
        private String OM_OrderAddress;
        private String OM_Address;
        private String OM_Zip;
        /**
         * OM_IsDefault is text, not a boolean, so a caller testing it must compare the string
         * value.
         */
        private String OM_IsDefault;
        private String OM_Taxis;
        private String OM_Stat;
        private String OM_Audit;
        private String OM_Addtime;
        private String UserID;

        public void setOD_ID(String OD_ID) {
            this.OD_ID = OD_ID;
        }
        public void setOM_ID(String OM_ID) {
            this.OM_ID = OM_ID;
        }
        public void setOM_Guid(String OM_Guid) {
            this.OM_Guid = OM_Guid;
        }
        public void setOM_LogisticsCompany(String OM_LogisticsCompany) {
            this.OM_LogisticsCompany = OM_LogisticsCompany;
        }
        public void setOM_LogisticsNumber(String OM_LogisticsNumber) {
            this.OM_LogisticsNumber = OM_LogisticsNumber;
        }
        public void setOM_LogisticsTime(String OM_LogisticsTime) {
            this.OM_LogisticsTime = OM_LogisticsTime;
        }
        public void setOM_Name(String OM_Name) {
            this.OM_Name = OM_Name;
        }
        public void setOM_MobileTel(String OM_MobileTel) {
            this.OM_MobileTel = OM_MobileTel;
        }
        public void setOM_Tel(String OM_Tel) {
            this.OM_Tel = OM_Tel;
        }
        public void setOM_ProvID(String OM_ProvID) {
            this.OM_ProvID = OM_ProvID;
        }
        public void setOM_Prov(String OM_Prov) {
            this.OM_Prov = OM_Prov;
        }
        public void setOM_CityID(String OM_CityID) {
            this.OM_CityID = OM_CityID;
        }
        public void setOM_City(String OM_City) {
            this.OM_City = OM_City;
        }
        public void setOM_ZoneID(String OM_ZoneID) {
            this.OM_ZoneID = OM_ZoneID;
        }
        public void setOM_Zone(String OM_Zone) {
            this.OM_Zone = OM_Zone;
        }
        public void setOM_CommunityID(String OM_CommunityID) {
            this.OM_CommunityID = OM_CommunityID;
        }
        public void setOM_Community(String OM_Community) {
            this.OM_Community = OM_Community;
        }
        public void setOM_OrderAddress(String OM_OrderAddress) {
            this.OM_OrderAddress = OM_OrderAddress;
        }
        public void setOM_Address(String OM_Address) {
            this.OM_Address = OM_Address;
        }
        public void setOM_Zip(String OM_Zip) {
            this.OM_Zip = OM_Zip;
        }
        public void setOM_IsDefault(String OM_IsDefault) {
            this.OM_IsDefault = OM_IsDefault;
        }
        public void setOM_Taxis(String OM_Taxis) {
            this.OM_Taxis = OM_Taxis;
        }
        public void setOM_Stat(String OM_Stat) {
            this.OM_Stat = OM_Stat;
        }
        public void setOM_Audit(String OM_Audit) {
            this.OM_Audit = OM_Audit;
        }
        public void setOM_Addtime(String OM_Addtime) {
            this.OM_Addtime = OM_Addtime;
        }
        /**
         * As in OperateInfoEntity, the parameter userID differs from the field UserID only in
         * case, so the unqualified name on the left is the field.
         */
        public void setUserID(String userID) {
            UserID = userID;
        }

        /**
         * Getters return the stored strings unchanged, or null for any field never set.
         */
        public String getOD_ID() {
            return OD_ID;
        }
        public String getOM_ID() {
            return OM_ID;
        }
        public String getOM_Guid() {
            return OM_Guid;
        }
        public String getOM_LogisticsCompany() {
            return OM_LogisticsCompany;
        }
        public String getOM_LogisticsNumber() {
            return OM_LogisticsNumber;
        }
        public String getOM_LogisticsTime() {
            return OM_LogisticsTime;
        }
        public String getOM_Name() {
            return OM_Name;
        }
        public String getOM_MobileTel() {
            return OM_MobileTel;
        }
        public String getOM_Tel() {
            return OM_Tel;
        }
        public String getOM_ProvID() {
            return OM_ProvID;
        }
        public String getOM_Prov() {
            return OM_Prov;
        }
        public String getOM_CityID() {
            return OM_CityID;
        }
        public String getOM_City() {
            return OM_City;
        }
        public String getOM_ZoneID() {
            return OM_ZoneID;
        }
        public String getOM_Zone() {
            return OM_Zone;
        }
        public String getOM_CommunityID() {
            return OM_CommunityID;
        }
        public String getOM_Community() {
            return OM_Community;
        }
        public String getOM_OrderAddress() {
            return OM_OrderAddress;
        }
        public String getOM_Address() {
            return OM_Address;
        }
        public String getOM_Zip() {
            return OM_Zip;
        }
        public String getOM_IsDefault() {
            return OM_IsDefault;
        }
        public String getOM_Taxis() {
            return OM_Taxis;
        }
        public String getOM_Stat() {
            return OM_Stat;
        }
        public String getOM_Audit() {
            return OM_Audit;
        }
        public String getOM_Addtime() {
            return OM_Addtime;
        }
        public String getUserID() {
            return UserID;
        }

    }
}
