/*
 * Holder of four string fields with plain accessors and no logic. It is not Serializable or
 * Parcelable, so passing it through a Bundle means copying its fields out.
 */
package com.miterix.artglitter.model.Entity;

public class StageListEntity {
    private String C_Stock;
    private String CS_ID;
    private String CS_Title;
    private String CS_StageStat;

    public void setCS_StageStat(String CS_StageStat) {
        this.CS_StageStat = CS_StageStat;
    }

    /**
     * The parameter differs from the field only in case, so the bare assignment targets the field.
     * Renaming the parameter to C_Stock would make it assign to itself.
     */
    public void setC_Stock(String c_Stock) {
        C_Stock = c_Stock;
    }

    public void setCS_Title(String CS_Title) {
        this.CS_Title = CS_Title;
    }

    public void setCS_ID(String CS_ID) {
        this.CS_ID = CS_ID;
    }

    public String getCS_StageStat() {
        return CS_StageStat;
    }

    public String getC_Stock() {
        return C_Stock;
    }

    public String getCS_Title() {
        return CS_Title;
    }

    public String getCS_ID() {
        return CS_ID;
    }
}
