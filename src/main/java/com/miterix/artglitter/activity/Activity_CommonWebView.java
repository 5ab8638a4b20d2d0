package com.miterix.artglitter.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.miterix.artglitter.Base.BaseActivity;
import com.miterix.artglitter.R;
import com.miterix.artglitter.widget.WebTitle;

/**
 * 网页浏览: 打开 extras "url" 的网页, 标题为 "title"
 */
public class Activity_CommonWebView extends BaseActivity {

    protected WebTitle webTitle;
    protected WebView webView;
    private String url, title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_webview);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        initView();
        initData();
        bindListener();
    }

    @Override
    protected void initView() {
        webTitle = (WebTitle) findViewById(R.id.web_title);
        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this page instead of an outside browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        webTitle.setTitle(title);
        webView.loadUrl(url);
    }

    @Override
    protected void bindListener() {
        // WebTitle leaves its left image without a click handler; here it closes the page.
        findViewById(R.id.left_res).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
