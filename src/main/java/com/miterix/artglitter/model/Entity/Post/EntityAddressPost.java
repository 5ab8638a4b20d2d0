/*
 * Collects the fields of an address form through setters and flattens them into a string map for
 * the request. toMap is the only reader, so each field set here reaches the map under its own
 * name.
 */
package com.miterix.artglitter.model.Entity.Post;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加/修改收货地址时提交的数据
 */
public class EntityAddressPost {
    /**
     * Ints that are never set still go out, as "0", because they default to 0; an unset addrID
     * posts addrID=0.
     */
    private int userID, isDefault, AID, BID, CID, DID, addrID;
    /**
     * Strings that are never set go into the map as null values, which HashMap accepts, so
     * whatever encodes the map receives the nulls.
     */
    private String name, phone, AName, BName, CName, DName, address, zip;

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setAID(int AID) {
        this.AID = AID;
    }

    public void setBID(int BID) {
        this.BID = BID;
    }

    public void setCID(int CID) {
        this.CID = CID;
    }

    public void setDID(int DID) {
        this.DID = DID;
    }

    public void setAddrID(int addrID) {
        this.addrID = addrID;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAName(String AName) {
        this.AName = AName;
    }

    public void setBName(String BName) {
        this.BName = BName;
    }

    public void setCName(String CName) {
        this.CName = CName;
    }

    public void setDName(String DName) {
        this.DName = DName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    /**
     * 提交的表单字段
     */
    public Map<String, String> toMap() {
        // Each of the 15 fields gets one key, so the map always has 15 entries, with names and ids
        // in pairs such as AName with AID.
        Map<String, String> map = new HashMap<>();
        // String.valueOf gives the decimal text, so isDefault 1 becomes "1".
        map.put("userID", String.valueOf(userID));
        map.put("name", name);
        map.put("phone", phone);
        map.put("AName", AName);
        map.put("BName", BName);
        map.put("CName", CName);
        map.put("DName", DName);
        map.put("address", address);
        map.put("zip", zip);
        map.put("isDefault", String.valueOf(isDefault));
        map.put("AID", String.valueOf(AID));
        map.put("BID", String.valueOf(BID));
        map.put("CID", String.valueOf(CID));
        map.put("DID", String.valueOf(DID));
        map.put("addrID", String.valueOf(addrID));
        return map;
    }
}
