/*
 * Passes an authorization code and LoginActivity's oauthLoginListener to
 * ThirdWeiXinLoginApi.getOauthAcces, which reports its result to that listener.
 */
package com.landevel.taotao;

import com.landevel.util.login.api.ThirdWeiXinLoginApi;

class WeiXinAccessTokenTask implements Runnable {
    final LoginActivity activity;
    final String code;

    WeiXinAccessTokenTask(LoginActivity activity, String code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void run() {
        ThirdWeiXinLoginApi.getOauthAcces(code, activity.oauthLoginListener);
    }
}
