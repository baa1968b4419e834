/*
 * Shows a parcel-tracking web page in a WebView under the title "express query". JavaScript, zoom
 * and DOM storage are enabled, and content access is turned off. ExpressWebViewClient keeps tapped
 * links inside the same view, and the back key walks the WebView history before it leaves the
 * activity.
 */
package com.landevel.taotao;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

public class ExpressActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express);

        initWebView();

    }

    private void initWebView() {
        messageView = (TextView) findViewById(R.id.titleName);
        messageView.setText("快递查询");

        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Overview mode is off here, so wide pages are not zoomed out to fit the screen.
        webView.getSettings().setLoadWithOverviewMode(false);
        webView.getSettings().setAllowContentAccess(false);
        webView.getSettings().setDomStorageEnabled(true);
        // ExpressWebChromeClient is given this activity.
        webView.setWebChromeClient(new ExpressWebChromeClient(this));
        webView.setWebViewClient(new ExpressWebViewClient());

        webView.loadUrl("http://m.kuaidi100.com/index_all.html");
    }


    /**
     * 拦截返回键，webview回退
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is consumed only when there is an earlier page. Otherwise normal back handling
        // finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private class ExpressWebViewClient extends WebViewClient {

        /**
         * onPageStarted and onPageFinished only call super and add no behavior.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }
}
