package com.landevel.taotao;

import com.landevel.util.login.api.OauthLoginListener;
import com.landevel.util.login.model.AuthToken;
import com.landevel.util.login.model.AuthUser;

/**
 * Called from the platform's thread (a worker thread for WeChat and Weibo), so the login request
 * is posted to the activity's handler.
 */
class LoginResultListener implements OauthLoginListener {
    final LoginActivity activity;

    LoginResultListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OauthLoginSuccess(AuthToken token, AuthUser user) {
        activity.handler.post(new ThirdLoginTask(activity, user));
    }

    @Override
    public void OauthLoginFail() {
        activity.handler.post(new ThirdLoginTask(activity, null));
    }
}
