/*
 * Pairs a logTime and a logMoney string behind plain accessors; neither is parsed, so the money
 * value keeps its given text format.
 */
package com.miterix.artglitter.model.Entity;

public class ConsumptionEntity {
    private String logTime;
    private String logMoney;
    public String getLogMoney() {
        return logMoney;
    }

    public void setLogMoney(String logMoney) {
        this.logMoney = logMoney;
    }

    public String getLogTime() {
        return logTime;
    }

    public void setLogTime(String logTime) {
        this.logTime = logTime;
    }
}
