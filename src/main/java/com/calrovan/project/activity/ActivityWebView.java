/*
 * Shows the page given in the EXTRA intent extra in a WebView that fills the screen. Back first
 * steps through the WebView's history; once there is none, it closes the screen, first bringing
 * ActivityMain forward when BACK_ACTIVITY_MAIN is set.
 */
package com.calrovan.project.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import unnamed.BaseActivity;

/**
 * Shows the page whose link comes under "EXTRA". With BACK_ACTIVITY_MAIN, leaving it returns to
 * ActivityMain.
 */
public class ActivityWebView extends BaseActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        // With a WebViewClient set, followed links load inside this WebView instead of going to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("EXTRA"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            if (getIntent().getBooleanExtra("BACK_ACTIVITY_MAIN", false)) {
                // FLAG_ACTIVITY_CLEAR_TOP reuses an ActivityMain already in the task and closes
                // the activities above it, instead of stacking a new one.
                startActivity(new Intent(this, ActivityMain.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
            super.onBackPressed();
        }
    }
}
