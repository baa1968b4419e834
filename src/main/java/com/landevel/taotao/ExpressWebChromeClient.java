package com.landevel.taotao;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ExpressWebChromeClient extends WebChromeClient {

    final ExpressActivity activity;

    ExpressWebChromeClient(ExpressActivity activity) {
        super();
        this.activity = activity;
    }

    //当WebView调用javascrpt的 alert, onJsBeforeUnload, onJsConfirm, onJsPrompt
    // 方法后会回调相 应方法并将 message 和 发生该事件的 url 传递进来
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }
}
