package com.miterix.artglitter.UI.artIndex;

import com.miterix.artglitter.activity.Activity_CommonWebView;

/**
 * 艺术品/艺术家简介: 显示 extras "html" 的 HTML 内容, 标题为 "title"
 */
public class Activity_WebView extends Activity_CommonWebView {

    @Override
    protected void initData() {
        webTitle.setTitle(getIntent().getStringExtra("title"));
        webView.loadDataWithBaseURL(null, getIntent().getStringExtra("html"), "text/html", "utf-8", null);
    }
}
