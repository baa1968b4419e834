/*
 * Turns the Weibo SDK's authorization result into the login activity's OAuth callbacks. A valid
 * session is copied into a WeiBoToken, success is reported, and the user profile is fetched on a
 * new thread. An invalid session reports failure with the bundle's "code" value. SDK exceptions
 * report failure without detail, and cancellation maps to the cancel callback.
 */
package com.landevel.taotao;

import android.os.Bundle;
import android.util.Log;

import com.landevel.util.login.api.WeiBoUserInfoTask;
import com.landevel.util.login.model.WeiBoToken;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

class WeiboLoginListener implements WeiboAuthListener {

    final LoginActivity activity;

    WeiboLoginListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Bundle values) {
        // 从 Bundle 中解析 Token
        Oauth2AccessToken mAccessToken;
        mAccessToken = Oauth2AccessToken.parseAccessToken(values);
        if (mAccessToken.isSessionValid()) {
            WeiBoToken accessToken = new WeiBoToken();
            accessToken.access_token = mAccessToken.getToken();
            accessToken.uid = mAccessToken.getUid();
            accessToken.refresh_token = mAccessToken.getRefreshToken();
            accessToken.expires_time = mAccessToken.getExpiresTime();
            // Success passes null rather than the token, unlike the QQ path; the token reaches
            // only the profile task.
            activity.oauthListener.OauthSuccess(null);
            new Thread(new WeiBoUserInfoTask(activity.oauthLoginListener, accessToken)).start();
            Log.e("Login", "success");
        } else {
            String code = values.getString("code");
            activity.oauthListener.OauthFail(code);
        }
    }

    @Override
    public void onWeiboException(WeiboException e) {
        activity.oauthListener.OauthFail(null);
    }

    @Override
    public void onCancel() {
        activity.oauthListener.OauthCancel(null);
    }
}
