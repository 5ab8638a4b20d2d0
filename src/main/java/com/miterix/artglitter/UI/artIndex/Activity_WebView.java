package com.miterix.artglitter.UI.artIndex;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.miterix.artglitter.Base.BaseActivity;
import com.miterix.artglitter.R;
import com.miterix.artglitter.widget.WebTitle;

/**
 * 艺术品/艺术家简介: 显示 extras "html" 的 HTML 内容, 标题为 "title"
 */
public class Activity_WebView extends BaseActivity {

    private WebTitle webTitle;
    private WebView webView;
    private String title, html;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        title = getIntent().getStringExtra("title");
        html = getIntent().getStringExtra("html");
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
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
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
