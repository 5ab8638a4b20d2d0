/*
 * Pairs an area's id with its display name, both kept as strings.
 */
package com.miterix.artglitter.model.Entity;

import java.io.Serializable;

/**
 * 地区（省/市/区）。Passed between screens as a Serializable extra.
 */
public class AreaEntity implements Serializable {

    /**
     * A String, unlike the int area ids that EntityAddressPost sends.
     */
    private String areaID;
    private String areaName;

    public String getAreaID() {
        return areaID;
    }

    public void setAreaID(String areaID) {
        this.areaID = areaID;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
