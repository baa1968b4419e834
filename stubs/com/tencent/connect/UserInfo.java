/*
 * Stand-in for the Tencent QQ SDK's UserInfo (com.tencent.connect): answers the stand-in QQ
 * identity's profile for a token that has an open id, an error otherwise. The picture lies under
 * the app's picture setting (taotao.picHost).
 */
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        if (token == null || token.getOpenId() == null || token.getAccessToken() == null) {
            listener.onError(new UiError(100030, "no session"));
            return;
        }
        JSONObject answer = new JSONObject();
        try {
            answer.put("ret", 0);
            answer.put("nickname", "QQ用户");
            answer.put("gender", "男");
            answer.put("figureurl_qq_2", System.getProperty("taotao.picHost", "http://203.0.113.10:8989/")
                    + "smallMouthManage/upload/images/qq-standin.png");
        } catch (JSONException e) {
            listener.onError(new UiError(-1, e.toString()));
            return;
        }
        listener.onComplete(answer);
    }
}
