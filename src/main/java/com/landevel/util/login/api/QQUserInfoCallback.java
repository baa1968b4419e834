/*
 * Receives the result of the QQ SDK's profile request. A completed one becomes an AuthUser
 * carrying the open id from the token, with authtype 2 set on both user and token, and goes to
 * OauthLoginSuccess. An error, a cancel or a bad response calls OauthLoginFail.
 */
package com.landevel.util.login.api;

import com.landevel.util.login.model.AuthUser;
import com.landevel.util.login.model.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * Turns the QQ profile into an AuthUser for listener, with the open id of qqToken.
 */
class QQUserInfoCallback implements IUiListener {
    final OauthLoginListener listener;
    final QQToken qqToken;

    QQUserInfoCallback(OauthLoginListener listener, QQToken qqToken) {
        this.listener = listener;
        this.qqToken = qqToken;
    }

    @Override
    public void onComplete(Object response) {
        try {
            // nickname and figureurl_qq_2 are required, since getString throws without them, while
            // a missing gender only yields 0.
            JSONObject json = (JSONObject) response;
            AuthUser user = new AuthUser();
            user.openid = qqToken.getOpenid();
            user.nickname = json.getString("nickname");
            user.headimgurl = json.getString("figureurl_qq_2");
            String gender = json.optString("gender");
            // Any gender other than the two matched strings, an empty one included, gives 0.
            user.sex = "男".equals(gender) ? 1 : "女".equals(gender) ? 2 : 0;
            user.authtype = 2;
            qqToken.authtype = 2;
            listener.OauthLoginSuccess(qqToken, user);
        } catch (Exception e) {
            e.printStackTrace();
            listener.OauthLoginFail();
        }
    }

    @Override
    public void onError(UiError error) {
        listener.OauthLoginFail();
    }

    @Override
    public void onCancel() {
        listener.OauthLoginFail();
    }
}
