/*
 * Web page screen titled 详情 that loads the URL passed in the "h5url" extra.
 */
package com.miterix.artglitter.UI.faxian;

import com.miterix.artglitter.activity.Activity_CommonWebView;

/**
 * 发现详情: 打开 extra "h5url" 的网页
 */
public class Activity_MessageDetail extends Activity_CommonWebView {

    @Override
    protected void initData() {
        webTitle.setTitle("详情");
        webView.loadUrl(getIntent().getStringExtra("h5url"));
    }
}
