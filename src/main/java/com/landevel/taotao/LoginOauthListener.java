/*
 * Reports third-party authorization results on LoginActivity's screen. Failure and cancel each
 * show a snackbar under the phone input. Success does nothing here.
 */
package com.landevel.taotao;

import com.landevel.util.CommonUtils;
import com.landevel.util.login.api.OauthListener;

class LoginOauthListener implements OauthListener {
    final LoginActivity activity;

    LoginOauthListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OauthSuccess(Object obj) {

    }

    @Override
    public void OauthFail(Object obj) {
        CommonUtils.showSnackbar(activity.getApplicationContext(), activity.phoneInput, "授权失败");
    }

    @Override
    public void OauthCancel(Object obj) {
        CommonUtils.showSnackbar(activity.getApplicationContext(), activity.phoneInput, "授权已取消");
    }
}
