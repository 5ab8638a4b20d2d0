/*
 * Holds three OD_-prefixed strings behind plain setters and getters; OD_Count and OD_LuckyNumber
 * stay text, so any arithmetic needs the caller to parse them, and a null value fails that parse.
 */
package com.miterix.artglitter.model.Entity;

public class GoodsBuyDetail {

    private String OD_LuckyNumber;
    private String OD_Count;
    private String OD_Addtime;

    public void setOD_LuckyNumber(String OD_LuckyNumber) {
        this.OD_LuckyNumber = OD_LuckyNumber;
    }

    public void setOD_Count(String OD_Count) {
        this.OD_Count = OD_Count;
    }

    public void setOD_Addtime(String OD_Addtime) {
        this.OD_Addtime = OD_Addtime;
    }

    public String getOD_LuckyNumber() {
        return OD_LuckyNumber;
    }

    public String getOD_Count() {
        return OD_Count;
    }

    public String getOD_Addtime() {
        return OD_Addtime;
    }
}
