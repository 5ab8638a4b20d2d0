/*
 * Holder of eight string fields, with setters first and getters after, and no logic. Amount,
 * balance, start and end values are all raw text, so comparing or summing them requires parsing in
 * the caller. Fields stay null until set.
 */
package com.miterix.artglitter.model.Entity;

/**
 * Implements neither Serializable nor Parcelable, so an instance cannot be put into an Intent
 * extra or a Bundle as is.
 */
public class RedPacketEntity {
    private String redPackID;
    private String redPackTitle;
    private String redPackPic;
    private String redPackStar;
    private String redPackEnd;
    private String redPackAmount;
    private String redPackBalance;
    /**
     * No set of allowed values is defined or checked here; the caller interprets the text.
     */
    private String redPackStat;

    public void setRedPackID(String redPackID) {
        this.redPackID = redPackID;
    }

    public void setRedPackTitle(String redPackTitle) {
        this.redPackTitle = redPackTitle;
    }

    public void setRedPackPic(String redPackPic) {
        this.redPackPic = redPackPic;
    }

    public void setRedPackStar(String redPackStar) {
        this.redPackStar = redPackStar;
    }

    public void setRedPackEnd(String redPackEnd) {
        this.redPackEnd = redPackEnd;
    }

    public void setRedPackAmount(String redPackAmount) {
        this.redPackAmount = redPackAmount;
    }

    public void setRedPackBalance(String redPackBalance) {
        this.redPackBalance = redPackBalance;
    }

    public void setRedPackStat(String redPackStat) {
        this.redPackStat = redPackStat;
    }

    public String getRedPackID() {
        return redPackID;
    }

    public String getRedPackTitle() {
        return redPackTitle;
    }

    public String getRedPackPic() {
        return redPackPic;
    }

    public String getRedPackStar() {
        return redPackStar;
    }

    public String getRedPackEnd() {
        return redPackEnd;
    }

    public String getRedPackAmount() {
        return redPackAmount;
    }

    public String getRedPackBalance() {
        return redPackBalance;
    }

    public String getRedPackStat() {
        return redPackStat;
    }
}
