/*
 * Holder of three string fields with getters and setters and no other behavior. logMoney is kept
 * as text, so any arithmetic on it needs parsing by the caller, and all fields start null.
 */
package com.miterix.artglitter.model.Entity;

public class RechargeEntity {

    private String logTime;
    private String logMoney;
    private String typeName;

    public String getLogTime() {
        return logTime;
    }

    public void setLogTime(String logTime) {
        this.logTime = logTime;
    }

    public String getLogMoney() {
        return logMoney;
    }

    public void setLogMoney(String logMoney) {
        this.logMoney = logMoney;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
