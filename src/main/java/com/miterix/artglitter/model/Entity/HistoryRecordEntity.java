/*
 * Holds nine His_-prefixed strings, each with a plain setter and getter and no validation, so
 * every value is null until set and is returned exactly as stored. Setters and getters appear in a
 * different order from the fields, which has no effect on behaviour.
 */
package com.miterix.artglitter.model.Entity;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID the JVM derives one from the class shape, so changing the
 * fields breaks reading instances serialized before the change.
 */
public class HistoryRecordEntity implements Serializable{

    private String His_Agency;
    private String His_AgencyLogo;
    private String His_ArtworkName;
    private String His_ArtworkPhoto;
    private String His_LOT;
    /**
     * His_Price and His_LOT are plain text; no numeric parsing happens here, so currency marks or
     * separators pass through unchanged.
     */
    private String His_Price;
    private String His_SessionName;
    private String His_Size;
    private String His_Time;

    public void setHis_AgencyLogo(String His_AgencyLogo) {
        this.His_AgencyLogo = His_AgencyLogo;
    }

    public void setHis_ArtworkName(String His_ArtworkName) {
        this.His_ArtworkName = His_ArtworkName;
    }

    public void setHis_Size(String His_Size) {
        this.His_Size = His_Size;
    }

    public void setHis_Agency(String His_Agency) {
        this.His_Agency = His_Agency;
    }

    public void setHis_SessionName(String His_SessionName) {
        this.His_SessionName = His_SessionName;
    }

    public void setHis_LOT(String His_LOT) {
        this.His_LOT = His_LOT;
    }

    public void setHis_Time(String His_Time) {
        this.His_Time = His_Time;
    }

    public void setHis_Price(String His_Price) {
        this.His_Price = His_Price;
    }

    public void setHis_ArtworkPhoto(String His_ArtworkPhoto) {
        this.His_ArtworkPhoto = His_ArtworkPhoto;
    }

    public String getHis_AgencyLogo() {
        return His_AgencyLogo;
    }

    public String getHis_ArtworkName() {
        return His_ArtworkName;
    }

    public String getHis_Size() {
        return His_Size;
    }

    public String getHis_Agency() {
        return His_Agency;
    }

    public String getHis_SessionName() {
        return His_SessionName;
    }

    public String getHis_LOT() {
        return His_LOT;
    }

    public String getHis_Time() {
        return His_Time;
    }

    public String getHis_Price() {
        return His_Price;
    }

    public String getHis_ArtworkPhoto() {
        return His_ArtworkPhoto;
    }
}
