/*
 * Stand-in for the Weibo SDK's SsoHandler (com.sina.weibo.sdk.auth.sso): authorize answers at once
 * with a stand-in Weibo identity (no Weibo app, no network).
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {
    /** The stand-in identity's user id. */
    public static final String STANDIN_UID = "5000000001";

    public SsoHandler(Activity activity, AuthInfo authInfo) {
    }

    public void authorize(WeiboAuthListener listener) {
        Bundle values = new Bundle();
        values.putString("access_token", "weibo-standin-token");
        values.putString("uid", STANDIN_UID);
        values.putString("refresh_token", "weibo-standin-refresh");
        values.putString("expires_in", "157679999");
        listener.onComplete(values);
    }

    /** Authorize has already answered; no Weibo screen returns a result. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
