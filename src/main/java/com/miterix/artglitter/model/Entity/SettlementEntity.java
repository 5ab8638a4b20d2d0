/*
 * Mixes four int fields with one String field and has plain accessors only. The ints default to 0
 * rather than null, so an unset count looks the same as a real zero.
 */
package com.miterix.artglitter.model.Entity;

public class SettlementEntity {
    private int redPackCount;
    private int redPackTotalBalance;
    /**
     * No relation to redPackTotalBalance is enforced, so a caller can set a usable amount above
     * the total.
     */
    private int redPackCanUseBalance;
    /**
     * The only text field here, so combining it with the int fields means parsing it first.
     */
    private String userPrice;
    private int totalmoney;

    public void setRedPackCount(int redPackCount) {
        this.redPackCount = redPackCount;
    }

    public void setRedPackTotalBalance(int redPackTotalBalance) {
        this.redPackTotalBalance = redPackTotalBalance;
    }

    public void setRedPackCanUseBalance(int redPackCanUseBalance) {
        this.redPackCanUseBalance = redPackCanUseBalance;
    }

    public void setUserPrice(String userPrice) {
        this.userPrice = userPrice;
    }

    public void setTotalmoney(int totalmoney) {
        this.totalmoney = totalmoney;
    }

    public int getRedPackCount() {
        return redPackCount;
    }

    public int getRedPackTotalBalance() {
        return redPackTotalBalance;
    }

    public int getRedPackCanUseBalance() {
        return redPackCanUseBalance;
    }

    public String getUserPrice() {
        return userPrice;
    }

    public int getTotalmoney() {
        return totalmoney;
    }
}
