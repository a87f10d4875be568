/*
 * Loads the page from the "url" extra into a WebView with JavaScript on, under a title bar whose
 * only action closes the screen.
 */
package com.ixterex.gyong.activities;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixterex.gyong.R;
import com.ixterex.gyong.activities.base.BaseActivity;

/**
 * Shows the page at the "url" extra (an ad's landing page, a game).
 */
public class WebActivity extends BaseActivity {

    public WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initView() {
        setupTitleBar(false, 0, R.string.empty, 0, View.GONE);
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to a browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
