/*
 * Shows a bundled privacy policy or terms page in a WebView. It reads the page URL from the
 * "LOAD_WEB_SERVICE" extra that SettingActivity.openWebView sends, and sets a matching title. Only
 * the two exact asset URLs are recognised. A missing extra or any other URL leaves the web view
 * empty and the title as laid out. The back button finishes the activity.
 */
package com.obravia.libstoryviewer.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.obravia.baseapp.activity.SettingActivityBase;
import com.obravia.libstoryviewer.R;

public class WebViewActivity extends SettingActivityBase {
    public WebView webView;
    private TextView pageTitleText;

    @Override
    public void initViews() {
        webView = findViewById(R.id.webView);
        findViewAndSetClick(R.id.btnBackWeb, this);
        pageTitleText = findViewById(R.id.pageTitle);
        loadPageFromIntent();
    }

    private void loadPageFromIntent() {
        Intent incomingIntent = getIntent();
        // getStringExtra gives null when the extra is absent. The comparisons below call equals on
        // the constant, so null simply matches neither branch.
        String url = incomingIntent.getStringExtra("LOAD_WEB_SERVICE");

        if ("file:///android_asset/pol.html".equals(url)) {
            // The title is set from a string resource chosen by which asset was requested, not
            // from the page's own title.
            pageTitleText.setText(R.string.color_setting_privacy_policy);
            webView.loadUrl("file:///android_asset/tos.html");
            webView.loadUrl(url);
        } else if ("file:///android_asset/tos.html".equals(url)){
            pageTitleText.setText(R.string.color_setting_tos);
            webView.loadUrl("file:///android_asset/tos.html");
            webView.loadUrl(url);
        }

    }

    @Override
    public void onClick(View v) {
        // Back is the only registered click target, so every other click is ignored.
        if (v.getId() == R.id.btnBackWeb) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.lib_stories_activity_webview;
    }
}
