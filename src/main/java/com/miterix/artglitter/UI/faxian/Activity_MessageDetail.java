package com.miterix.artglitter.UI.faxian;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.miterix.artglitter.Base.BaseActivity;
import com.miterix.artglitter.R;

/**
 * 发现详情: 打开 extra "h5url" 的网页
 */
public class Activity_MessageDetail extends BaseActivity {

    private WebView webView;
    private String h5url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        h5url = getIntent().getStringExtra("h5url");
        initView();
        initData();
        bindListener();
    }

    @Override
    protected void initView() {
        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this page instead of an outside browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        webView.loadUrl(h5url);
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
