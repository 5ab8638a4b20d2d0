/*
 * Plain holder for one carousel page: ScrollImageCycleView passes url to the listener's
 * displayImage and hands the whole object to onImageClick.
 */
package com.miterix.artglitter.activity;

/**
 * 轮播图的一页：图片地址 url，以及调用方自定的 id 与 content
 */
public class ADInfo {

    private String id;
    private String url;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
