/*
 * Turns the QQ SDK's authorization result into the login activity's OAuth callbacks. On completion
 * it reads four JSON fields into a QQToken, reports success, and stores the open id and token on
 * the shared Tencent instance before requesting the user profile. Any exception there reports
 * failure with no error object. SDK errors and cancellation map to the matching callbacks.
 */
package com.landevel.taotao;

import com.landevel.util.login.api.ThirdQQLoginApi;
import com.landevel.util.login.model.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class QQLoginListener implements IUiListener {

    final LoginActivity activity;

    QQLoginListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object response) {
        JSONObject json = (JSONObject) response;
        try {
            QQToken mAccessToken = new QQToken();
            // getString throws when a key is missing, which lands in the catch and reports
            // failure.
            mAccessToken.setAccess_token(json.getString("access_token"));
            mAccessToken.setPay_token(json.getString("pay_token"));
            mAccessToken.setOpenid(json.getString("openid"));
            mAccessToken.setExpires_in(json.getString("expires_in"));
            if (null != mAccessToken && null!= mAccessToken.getAccess_token()) {
                activity.oauthListener.OauthSuccess(mAccessToken);
                ThirdQQLoginApi.mTencent.setOpenId(mAccessToken.getOpenid());
                ThirdQQLoginApi.mTencent.setAccessToken(mAccessToken.getAccess_token(), mAccessToken.getExpires_in()+"");
                ThirdQQLoginApi.getUserInfo(activity, activity.oauthLoginListener, mAccessToken);
            }
        } catch (Exception e) {
            activity.oauthListener.OauthFail(null);
        }
    }

    @Override
    public void onError(UiError error) {
        activity.oauthListener.OauthFail(error);
    }

    @Override
    public void onCancel() {
        activity.oauthListener.OauthCancel(null);
    }
}
