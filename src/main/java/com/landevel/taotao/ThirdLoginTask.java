/*
 * Either reports failure when no authorized user is present, or passes the user's auth type,
 * openid, nickname, sex and head image URL to LoginActivity.thirdPartyLogin.
 */
package com.landevel.taotao;

import com.landevel.util.CommonUtils;
import com.landevel.util.login.model.AuthUser;

class ThirdLoginTask implements Runnable {
    final LoginActivity activity;
    final AuthUser user;

    ThirdLoginTask(LoginActivity activity, AuthUser user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void run() {
        if (user == null) {
            CommonUtils.showSnackbar(activity.getApplicationContext(), activity.phoneInput, "登录失败");
        } else {
            // Appending "" turns authtype into the string that thirdPartyLogin takes.
            activity.thirdPartyLogin(user.authtype + "", user.openid, user.nickname, user.sex, user.headimgurl);
        }
    }
}
