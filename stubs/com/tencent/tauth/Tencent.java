/*
 * Stand-in for the Tencent QQ SDK's Tencent (com.tencent.tauth): login completes at once with a
 * stand-in QQ identity (no QQ app, no network); the token set on it feeds UserInfo.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    /** The stand-in identity's open id. */
    public static final String STANDIN_OPENID = "QQSTANDIN0000000000000000000001";

    private final QQToken token = new QQToken();

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        JSONObject answer = new JSONObject();
        try {
            answer.put("ret", 0);
            answer.put("openid", STANDIN_OPENID);
            answer.put("access_token", "qq-standin-token");
            answer.put("pay_token", "qq-standin-pay-token");
            answer.put("expires_in", "7776000");
        } catch (JSONException e) {
            listener.onError(new UiError(-1, e.toString()));
            return -1;
        }
        listener.onComplete(answer);
        return 0;
    }

    public void logout(Context context) {
        token.setOpenId(null);
        token.setAccessToken(null, null);
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public QQToken getQQToken() {
        return token;
    }

    /** Login has already answered; no QQ screen returns a result. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
