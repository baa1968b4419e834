/*
 * Shows the help page from the app's API host in a WebView under the title "help information".
 * HelpWebViewClient keeps tapped links inside the view, and the back key steps through the WebView
 * history before it leaves the activity.
 */
package com.landevel.taotao;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import com.landevel.network.RestClient;

public class HelpActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        messageView = (TextView) findViewById(R.id.titleName);
        messageView.setText("帮助信息");

        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Unlike the express screen, overview mode is on, so wide pages are zoomed out to fit the
        // screen width.
        webView.getSettings().setLoadWithOverviewMode(true);

        // The address is RestClient.apiHost followed by the help path and its type=help query.
        webView.loadUrl(RestClient.apiHost + "smallMouth/basic/about.page?type=help");
        webView.setWebViewClient(new HelpWebViewClient());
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

    private class HelpWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL in this same view and returning true keeps navigation in the app
            // instead of handing it to a browser.
            view.loadUrl(url);
            return true;
        }
    }
}
