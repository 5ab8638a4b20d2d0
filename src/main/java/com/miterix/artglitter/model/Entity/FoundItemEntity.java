/*
 * Holds seven string values, six with the A_ prefix plus LinkUrl, each set and read through its
 * own plain accessor with no checks, so any may be null. LinkUrl and A_ExteriorUrl are separate
 * fields; setting one never fills the other.
 */
package com.miterix.artglitter.model.Entity;

public class FoundItemEntity {

    /**
     * Introspection turns getA_ID into the property name a_ID, because only the first letter is a
     * capital, so tools matching by field name see A_ID and a_ID as different spellings.
     */
    private String A_ID;
    private String A_Title;
    private String A_SubTitle;
    private String A_Addtime;
    private String A_SmallPhoto;
    private String A_ExteriorUrl;
    private String LinkUrl;

    public void setA_ID(String A_ID) {
        this.A_ID = A_ID;
    }

    public void setA_Title(String A_Title) {
        this.A_Title = A_Title;
    }

    public void setA_SubTitle(String A_SubTitle) {
        this.A_SubTitle = A_SubTitle;
    }

    public void setA_Addtime(String A_Addtime) {
        this.A_Addtime = A_Addtime;
    }

    public void setA_SmallPhoto(String A_SmallPhoto) {
        this.A_SmallPhoto = A_SmallPhoto;
    }

    public void setA_ExteriorUrl(String A_ExteriorUrl) {
        this.A_ExteriorUrl = A_ExteriorUrl;
    }

    public void setLinkUrl(String LinkUrl) {
        this.LinkUrl = LinkUrl;
    }

    public String getA_ID() {
        return A_ID;
    }

    public String getA_Title() {
        return A_Title;
    }

    public String getA_SubTitle() {
        return A_SubTitle;
    }

    public String getA_Addtime() {
        return A_Addtime;
    }

    public String getA_SmallPhoto() {
        return A_SmallPhoto;
    }

    public String getA_ExteriorUrl() {
        return A_ExteriorUrl;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }
}
