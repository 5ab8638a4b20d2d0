/*
 * Carries eighteen string fields between Android components by implementing Parcelable.
 * writeToParcel writes the fields in a fixed sequence. CREATOR rebuilds an object through the
 * Parcel constructor, which calls readFromParcel to read the fields back in that same sequence. A
 * Parcel stores no field names, so values are matched purely by position, and the two methods must
 * stay in lockstep. The remaining members only get and set fields.
 */
package com.miterix.artglitter.model.Entity;

import android.os.Parcel;
import android.os.Parcelable;

public class RecordItemEntity implements Parcelable {

    private String goodsTotalPrice;
    private String userWeb;
    private String codeQuantity;
    private String buyNum;
    private String codeType;
    private String goodsMaterial;
    private String codeID;
    private String goodsSize;
    private String codePeriod;
    private String codeState;
    private String buyID;
    private String goodsPic;
    private String goodsAuthor;
    private String userName;
    private String codeSales;
    private String goodsPrice;
    private String codeRTime;
    private String goodsName;

    /**
     * Leaves every field null. Code that fills the object through setters uses this constructor.
     */
    public RecordItemEntity(){

    }

    /**
     * Delegates to readFromParcel so the reading logic sits in one place beside writeToParcel.
     */
    public RecordItemEntity(Parcel in){
        readFromParcel(in);
    }

    /**
     * Android looks this field up by name when unparceling. It must stay public, static, final and
     * named CREATOR, or reading a parcel of this type fails at runtime.
     */
    public static final Creator<RecordItemEntity> CREATOR = new Creator<RecordItemEntity>() {
        @Override
        public RecordItemEntity createFromParcel(Parcel in) {
            return new RecordItemEntity(in);
        }

        @Override
        public RecordItemEntity[] newArray(int size) {
            // Returns an array of nulls sized for the caller. The framework uses it when
            // unparceling typed arrays of this class.
            return new RecordItemEntity[size];
        }
    };

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCodeRTime() {
        return codeRTime;
    }

    public void setCodeRTime(String codeRTime) {
        this.codeRTime = codeRTime;
    }

    public void setGoodsTotalPrice(String goodsTotalPrice) {
        this.goodsTotalPrice = goodsTotalPrice;
    }

    public void setUserWeb(String userWeb) {
        this.userWeb = userWeb;
    }

    public void setCodeQuantity(String codeQuantity) {
        this.codeQuantity = codeQuantity;
    }

    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }

    public void setCodeType(String codeType) {
        this.codeType = codeType;
    }

    public void setGoodsMaterial(String goodsMaterial) {
        this.goodsMaterial = goodsMaterial;
    }

    public void setCodeID(String codeID) {
        this.codeID = codeID;
    }

    public void setGoodsSize(String goodsSize) {
        this.goodsSize = goodsSize;
    }

    public void setCodePeriod(String codePeriod) {
        this.codePeriod = codePeriod;
    }

    public void setCodeState(String codeState) {
        this.codeState = codeState;
    }

    public void setBuyID(String buyID) {
        this.buyID = buyID;
    }

    public void setGoodsPic(String goodsPic) {
        this.goodsPic = goodsPic;
    }

    public void setGoodsAuthor(String goodsAuthor) {
        this.goodsAuthor = goodsAuthor;
    }

    public void setCodeSales(String codeSales) {
        this.codeSales = codeSales;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsTotalPrice() {
        return goodsTotalPrice;
    }

    public String getUserWeb() {
        return userWeb;
    }

    public String getCodeQuantity() {
        return codeQuantity;
    }

    public String getBuyNum() {
        return buyNum;
    }

    public String getCodeType() {
        return codeType;
    }

    public String getGoodsMaterial() {
        return goodsMaterial;
    }

    public String getCodeID() {
        return codeID;
    }

    public String getGoodsSize() {
        return goodsSize;
    }

    public String getCodePeriod() {
        return codePeriod;
    }

    public String getCodeState() {
        return codeState;
    }

    public String getBuyID() {
        return buyID;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public String getGoodsAuthor() {
        return goodsAuthor;
    }

    public String getCodeSales() {
        return codeSales;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getGoodsName() {
        return goodsName;
    }

    /**
     * Returns 0 because only strings are written and no file descriptors go into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads in exactly the order writeToParcel writes. For example, the first string goes to
     * goodsTotalPrice and the fourteenth to userName. If a field is added to one method at a
     * different position than in the other, every later field receives a neighbour's value.
     * readString hands back null for a null written by writeString, so unset fields survive the
     * round trip.
     */
    private void readFromParcel(Parcel in){
        goodsTotalPrice = in.readString();
        userWeb = in.readString();
        codeQuantity = in.readString();
        buyNum = in.readString();
        codeType = in.readString();
        goodsMaterial = in.readString();
        codeID = in.readString();
        goodsSize = in.readString();
        codePeriod = in.readString();
        codeState = in.readString();
        buyID = in.readString();
        goodsPic = in.readString();
        goodsAuthor = in.readString();
        userName = in.readString();
        codeSales = in.readString();
        goodsPrice = in.readString();
        codeRTime = in.readString();
        goodsName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(goodsTotalPrice);
        dest.writeString(userWeb);
        dest.writeString(codeQuantity);
        dest.writeString(buyNum);
        dest.writeString(codeType);
        dest.writeString(goodsMaterial);
        dest.writeString(codeID);
        dest.writeString(goodsSize);
        dest.writeString(codePeriod);
        dest.writeString(codeState);
        dest.writeString(buyID);
        dest.writeString(goodsPic);
        dest.writeString(goodsAuthor);
        dest.writeString(userName);
        dest.writeString(codeSales);
        dest.writeString(goodsPrice);
        dest.writeString(codeRTime);
        dest.writeString(goodsName);
    }
}
