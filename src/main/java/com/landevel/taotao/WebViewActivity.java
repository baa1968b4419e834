/*
 * Sets the title from the "title" extra and loads the "url" extra into the layout's WebView. No
 * settings or client are changed, so the WebView's defaults apply.
 */
package com.landevel.taotao;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * Shows the page of the "url" extra under the "title" extra.
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        messageView = (TextView) findViewById(R.id.titleName);
        // A missing title leaves the title text empty.
        messageView.setText(getIntent().getStringExtra("title"));

        WebView webView = (WebView) findViewById(R.id.webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
