/*
 * Groups the parts of one detail record into a single object: one OrderDetailInfoEntity plus three
 * lists, holding CommdityInfoEntity, OperateInfoEntity and OrderAddressInfoEntity items. Each of
 * the four nested static classes is a flat holder of String fields, with one getter and one setter
 * per field. The outer class only stores references to these parts. Nothing here builds, checks or
 * links them, so any agreement between an OD_ID in a list item and the OD_CodeID in the info
 * object is left to whoever fills the object. No field has a default, so every getter returns null
 * until its setter has run.
 */
package com.miterix.artglitter.model.Entity;

import java.util.List;

/**
 * There is no constructor, so the implicit no-argument one creates an instance with all four parts
 * null, and callers set each part afterwards.
 */
public class YCOrderDetailEntity {

    /**
     * This is the single info object; the other three parts are lists declared further down.
     */
    private OrderDetailInfoEntity orderDetailInfo;

    /**
     * The reference is stored as given, without copying, so a later change to that object is seen
     * through getOrderDetailInfo.
     */
    public void setOrderDetailInfo(OrderDetailInfoEntity orderDetailInfo) {
        this.orderDetailInfo = orderDetailInfo;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so adding to or clearing that list
     * afterwards changes what getCommdityInfo returns. Passing null leaves this part null.
     */
    public void setCommdityInfo(List<CommdityInfoEntity> commdityInfo) {
        this.commdityInfo = commdityInfo;
    }

    /**
     * Same reference behaviour as setCommdityInfo: the stored list is the caller's own list.
     */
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
     * Returns the stored list itself, so a caller that adds or removes items edits this entity's
     * contents. It is null, not empty, when never set.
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
     * Being static, it can be created with new YCOrderDetailEntity.OrderDetailInfoEntity() without
     * an outer instance. It carries only two String values.
     */
    public static class OrderDetailInfoEntity {
        /**
         * Under java.beans naming rules the property for getOD_CodeID stays OD_CodeID, because its
         * first two letters are both capitals and Introspector.decapitalize leaves such names
         * unchanged.
         */
        private String OD_CodeID;
        private String OD_OrderDetailStat;

        public void setOD_CodeID(String OD_CodeID) {
            this.OD_CodeID = OD_CodeID;
        }

        public void setOD_OrderDetailStat(String OD_OrderDetailStat) {
            this.OD_OrderDetailStat = OD_OrderDetailStat;
        }

        public String getOD_CodeID() {
            return OD_CodeID;
        }

        public String getOD_OrderDetailStat() {
            return OD_OrderDetailStat;
        }
    }


    /**
     * Another flat String holder. Its OD_ID, UserID and U_NickName sit beside the S_ fields, and
     * no code relates them to each other.
     */
    public static class OperateInfoEntity {


        private String OD_ID;
        private String S_ID;
        private String S_Guid;
        private String S_Title;
        private String S_Taxis;
        /**
         * S_Stat and S_Audit are Strings, so this class enforces no set of allowed values; any
         * text, empty string or null is accepted.
         */
        private String S_Stat;
        private String S_Audit;
        /**
         * The time is kept as text, so no format is parsed or checked when it is set.
         */
        private String S_Addtime;
        /**
         * Bean introspection names this property userID, not UserID, because decapitalize lowers
         * the first letter when the second letter, s, is lowercase. The field and property names
         * therefore differ in case.
         */
        private String UserID;
        /**
         * By the same rule getU_NickName maps to the property u_NickName, since the second
         * character is an underscore and not a capital.
         */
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
         * The parameter has the same name as the field, so this.UserID is required here; a bare
         * UserID = UserID would assign the parameter to itself and leave the field null.
         */
        public void setUserID(String UserID) {
            this.UserID = UserID;
        }

        public void setU_NickName(String U_NickName) {
            this.U_NickName = U_NickName;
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
     * These three list fields are declared after OperateInfoEntity yet used by the setters and
     * getters above. Java resolves members anywhere in the class body, so moving them changes
     * nothing.
     */
    private List<CommdityInfoEntity> commdityInfo;
    private List<OperateInfoEntity> operateInfo;
    private List<OrderAddressInfoEntity> orderAddressInfo;


    /**
     * Holds thirty-six String fields, each with exactly one setter and one getter. The three CS_
     * fields, set apart by a blank line, are ordinary members like the rest.
     */
    public static class CommdityInfoEntity {
        private String C_ID;
        private String C_Guid;
        private String C_Title;
        private String C_SubTitle;
        private String C_Content;
        private String C_Size;
        /**
         * C_Price and C_TotalPrice are independent Strings: setting one never recomputes the
         * other. Any arithmetic on them needs parsing by the caller, which must handle null or
         * non-numeric text.
         */
        private String C_Price;
        private String C_TotalPrice;
        private String C_Stage;
        /**
         * C_Stock is text, as is C_Hits, so this class never increments or bounds either count.
         */
        private String C_Stock;
        private String C_Material;
        private String C_Category;
        private String C_CategoryID;
        private String C_CommodityType;
        private String C_Introduction;
        private String C_SmallPhoto;
        private String C_BigPhoto;
        private String C_ListPhoto;
        private String C_Author;
        private String C_AuthorID;
        private String C_Source;
        private String C_Keywords;
        private String C_Vouch;
        private String C_ExteriorUrl;
        private String C_SoldStat;
        /**
         * Times such as C_SoldOutTime and C_Addtime are stored as received, with no format
         * enforced.
         */
        private String C_SoldOutTime;
        private String C_Sort;
        private String C_Hits;
        private String C_Taxis;
        private String C_Audit;
        private String C_Stat;
        private String C_Addtime;
        /**
         * The same case rule applies as in OperateInfoEntity: the bean property for getUserID is
         * userID.
         */
        private String UserID;

        /**
         * getCS_Title maps to the property CS_Title unchanged, because C and S are both capitals,
         * while getC_Title maps to c_Title. The two remain distinct properties.
         */
        private String CS_Title;
        private String CS_LotteryNumber;
        private String CS_LotteryTime;

        /**
         * This is a plain assignment with no trimming or null check, and the same holds for every
         * setter in this class.
         */
        public void setC_ID(String C_ID) {
            this.C_ID = C_ID;
        }

        public void setC_Guid(String C_Guid) {
            this.C_Guid = C_Guid;
        }

        public void setC_Title(String C_Title) {
            this.C_Title = C_Title;
        }

        public void setC_SubTitle(String C_SubTitle) {
            this.C_SubTitle = C_SubTitle;
        }

        public void setC_Content(String C_Content) {
            this.C_Content = C_Content;
        }

        public void setC_Size(String C_Size) {
            this.C_Size = C_Size;
        }

        public void setC_Price(String C_Price) {
            this.C_Price = C_Price;
        }

        public void setC_TotalPrice(String C_TotalPrice) {
            this.C_TotalPrice = C_TotalPrice;
        }

        public void setC_Stage(String C_Stage) {
            this.C_Stage = C_Stage;
        }

        public void setC_Stock(String C_Stock) {
            this.C_Stock = C_Stock;
        }

        public void setC_Material(String C_Material) {
            this.C_Material = C_Material;
        }

        public void setC_Category(String C_Category) {
            this.C_Category = C_Category;
        }

        public void setC_CategoryID(String C_CategoryID) {
            this.C_CategoryID = C_CategoryID;
        }

        public void setC_CommodityType(String C_CommodityType) {
            this.C_CommodityType = C_CommodityType;
        }

        public void setC_Introduction(String C_Introduction) {
            this.C_Introduction = C_Introduction;
        }

        public void setC_SmallPhoto(String C_SmallPhoto) {
            this.C_SmallPhoto = C_SmallPhoto;
        }

        public void setC_BigPhoto(String C_BigPhoto) {
            this.C_BigPhoto = C_BigPhoto;
        }

        public void setC_ListPhoto(String C_ListPhoto) {
            this.C_ListPhoto = C_ListPhoto;
        }

        public void setC_Author(String C_Author) {
            this.C_Author = C_Author;
        }

        public void setC_AuthorID(String C_AuthorID) {
            this.C_AuthorID = C_AuthorID;
        }

        public void setC_Source(String C_Source) {
            this.C_Source = C_Source;
        }

        public void setC_Keywords(String C_Keywords) {
            this.C_Keywords = C_Keywords;
        }

        public void setC_Vouch(String C_Vouch) {
            this.C_Vouch = C_Vouch;
        }

        public void setC_ExteriorUrl(String C_ExteriorUrl) {
            this.C_ExteriorUrl = C_ExteriorUrl;
        }

        public void setC_SoldStat(String C_SoldStat) {
            this.C_SoldStat = C_SoldStat;
        }

        public void setC_SoldOutTime(String C_SoldOutTime) {
            this.C_SoldOutTime = C_SoldOutTime;
        }

        public void setC_Sort(String C_Sort) {
            this.C_Sort = C_Sort;
        }

        public void setC_Hits(String C_Hits) {
            this.C_Hits = C_Hits;
        }

        public void setC_Taxis(String C_Taxis) {
            this.C_Taxis = C_Taxis;
        }

        public void setC_Audit(String C_Audit) {
            this.C_Audit = C_Audit;
        }

        public void setC_Stat(String C_Stat) {
            this.C_Stat = C_Stat;
        }

        public void setC_Addtime(String C_Addtime) {
            this.C_Addtime = C_Addtime;
        }

        /**
         * this.UserID is needed here as well, since the parameter hides the field of the same
         * name.
         */
        public void setUserID(String UserID) {
            this.UserID = UserID;
        }

        public void setCS_Title(String CS_Title) {
            this.CS_Title = CS_Title;
        }

        public void setCS_LotteryNumber(String CS_LotteryNumber) {
            this.CS_LotteryNumber = CS_LotteryNumber;
        }

        public void setCS_LotteryTime(String CS_LotteryTime) {
            this.CS_LotteryTime = CS_LotteryTime;
        }

        /**
         * Getters return the stored String unchanged, and a field that was never set yields null.
         */
        public String getC_ID() {
            return C_ID;
        }

        public String getC_Guid() {
            return C_Guid;
        }

        public String getC_Title() {
            return C_Title;
        }

        public String getC_SubTitle() {
            return C_SubTitle;
        }

        public String getC_Content() {
            return C_Content;
        }

        public String getC_Size() {
            return C_Size;
        }

        public String getC_Price() {
            return C_Price;
        }

        public String getC_TotalPrice() {
            return C_TotalPrice;
        }

        public String getC_Stage() {
            return C_Stage;
        }

        public String getC_Stock() {
            return C_Stock;
        }

        public String getC_Material() {
            return C_Material;
        }

        public String getC_Category() {
            return C_Category;
        }

        public String getC_CategoryID() {
            return C_CategoryID;
        }

        public String getC_CommodityType() {
            return C_CommodityType;
        }

        public String getC_Introduction() {
            return C_Introduction;
        }

        public String getC_SmallPhoto() {
            return C_SmallPhoto;
        }

        public String getC_BigPhoto() {
            return C_BigPhoto;
        }

        public String getC_ListPhoto() {
            return C_ListPhoto;
        }

        public String getC_Author() {
            return C_Author;
        }

        public String getC_AuthorID() {
            return C_AuthorID;
        }

        public String getC_Source() {
            return C_Source;
        }

        public String getC_Keywords() {
            return C_Keywords;
        }

        public String getC_Vouch() {
            return C_Vouch;
        }

        public String getC_ExteriorUrl() {
            return C_ExteriorUrl;
        }

        public String getC_SoldStat() {
            return C_SoldStat;
        }

        public String getC_SoldOutTime() {
            return C_SoldOutTime;
        }

        public String getC_Sort() {
            return C_Sort;
        }

        public String getC_Hits() {
            return C_Hits;
        }

        public String getC_Taxis() {
            return C_Taxis;
        }

        public String getC_Audit() {
            return C_Audit;
        }

        public String getC_Stat() {
            return C_Stat;
        }

        public String getC_Addtime() {
            return C_Addtime;
        }

        public String getUserID() {
            return UserID;
        }

        public String getCS_Title() {
            return CS_Title;
        }

        public String getCS_LotteryNumber() {
            return CS_LotteryNumber;
        }

        public String getCS_LotteryTime() {
            return CS_LotteryTime;
        }
    }


    /**
     * Holds twenty-six String fields, each with one setter and one getter.
     */
    public static class OrderAddressInfoEntity {
        /**
         * OD_ID appears here and in OperateInfoEntity; nothing in this class ties either value to
         * the outer object's OD_CodeID.
         */
        private String OD_ID;
        private String OM_ID;
        private String OM_Guid;
        private String OM_LogisticsCompany;
        private String OM_LogisticsNumber;
        /**
         * OM_LogisticsTime and OM_Addtime are unparsed text.
         */
        private String OM_LogisticsTime;
        private String OM_Name;
        private String OM_MobileTel;
        private String OM_Tel;
        /**
         * Each place level has both an ID field and a name field, for example OM_ProvID and
         * OM_Prov. They are updated by separate setters, so keeping a pair consistent is up to the
         * caller.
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
         * OM_OrderAddress and OM_Address are separate fields, and neither is derived from the
         * place fields above.
         */
        private String OM_OrderAddress;
        private String OM_Address;
        private String OM_Zip;
        /**
         * OM_IsDefault is a String, not a boolean, so callers decide how the flag is encoded.
         * Nothing here stops several entries in one list from carrying the same value.
         */
        private String OM_IsDefault;
        private String OM_Taxis;
        private String OM_Stat;
        private String OM_Audit;
        private String OM_Addtime;
        /**
         * Bean introspection names this property userID, as in the other nested classes.
         */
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
         * Like the other UserID setters, this one needs this. to reach the field hidden by the
         * parameter.
         */
        public void setUserID(String UserID) {
            this.UserID = UserID;
        }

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

        /**
         * The flag comes back exactly as stored. Comparing it needs equals on the text, not ==,
         * because String identity is not guaranteed.
         */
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
