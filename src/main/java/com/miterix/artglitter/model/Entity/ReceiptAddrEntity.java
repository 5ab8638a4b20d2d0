/*
 * Plain holder of fifteen string fields, each with one setter and one getter and no logic between
 * them. It implements Serializable, so an instance can be passed or stored as a whole. Every field
 * stays null until its setter runs.
 */
package com.miterix.artglitter.model.Entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding, removing
 * or renaming a field changes that value, and previously serialized instances then fail to
 * deserialize.
 */
public class ReceiptAddrEntity implements Serializable {
    private String OM_ID;
    private String OM_Name;
    private String OM_MobileTel;
    /**
     * Several text fields come paired with an ID field (OM_Prov with OM_ProvID, OM_City with
     * OM_CityID, and so on). The class keeps no link between the two, so a caller that changes one
     * must set the other itself.
     */
    private String OM_Prov;
    private String OM_ProvID;
    private String OM_City;
    private String OM_CityID;
    private String OM_Zone;
    private String OM_ZoneID;
    private String OM_Community;
    private String OM_CommunityID;
    private String OM_Address;
    private String OM_Zip;
    /**
     * Kept as a String, not a boolean. Nothing here parses or checks it, so callers compare the
     * raw text.
     */
    private String OM_IsDefault;
    private String UserID;

    public void setOM_ID(String OM_ID) {
        this.OM_ID = OM_ID;
    }

    public void setOM_Name(String OM_Name) {
        this.OM_Name = OM_Name;
    }

    public void setOM_MobileTel(String OM_MobileTel) {
        this.OM_MobileTel = OM_MobileTel;
    }

    public void setOM_Prov(String OM_Prov) {
        this.OM_Prov = OM_Prov;
    }

    public void setOM_ProvID(String OM_ProvID) {
        this.OM_ProvID = OM_ProvID;
    }

    public void setOM_City(String OM_City) {
        this.OM_City = OM_City;
    }

    public void setOM_CityID(String OM_CityID) {
        this.OM_CityID = OM_CityID;
    }

    public void setOM_Zone(String OM_Zone) {
        this.OM_Zone = OM_Zone;
    }

    public void setOM_ZoneID(String OM_ZoneID) {
        this.OM_ZoneID = OM_ZoneID;
    }

    public void setOM_Community(String OM_Community) {
        this.OM_Community = OM_Community;
    }

    public void setOM_CommunityID(String OM_CommunityID) {
        this.OM_CommunityID = OM_CommunityID;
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

    /**
     * The parameter differs from the field only in case, so the bare assignment targets the field.
     * Renaming the parameter to UserID would turn this into a self-assignment that leaves the
     * field unchanged.
     */
    public void setUserID(String userID) {
        UserID = userID;
    }

    /**
     * Getters return the stored reference as is, which is null for any field that was never set.
     */
    public String getOM_ID() {
        return OM_ID;
    }

    public String getOM_Name() {
        return OM_Name;
    }

    public String getOM_MobileTel() {
        return OM_MobileTel;
    }

    public String getOM_Prov() {
        return OM_Prov;
    }

    public String getOM_ProvID() {
        return OM_ProvID;
    }

    public String getOM_City() {
        return OM_City;
    }

    public String getOM_CityID() {
        return OM_CityID;
    }

    public String getOM_Zone() {
        return OM_Zone;
    }

    public String getOM_ZoneID() {
        return OM_ZoneID;
    }

    public String getOM_Community() {
        return OM_Community;
    }

    public String getOM_CommunityID() {
        return OM_CommunityID;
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

    public String getUserID() {
        return UserID;
    }
}
