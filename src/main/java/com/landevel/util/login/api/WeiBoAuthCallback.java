/*
 * Adapts the Weibo SDK's authorization callbacks to this package's two listeners. Exceptions,
 * cancels and invalid sessions go to oauthListener. A valid session is copied into a WeiBoToken
 * and reported to oauthListener as success, then handed to a new background thread that fetches
 * the profile for loginListener.
 */
package com.landevel.util.login.api;

import android.os.Bundle;
import android.util.Log;

import com.landevel.util.login.model.WeiBoToken;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

final class WeiBoAuthCallback implements WeiboAuthListener {
  final OauthLoginListener loginListener;
  final OauthListener oauthListener;

  WeiBoAuthCallback(OauthListener oauthListener, OauthLoginListener loginListener) {
    this.oauthListener = oauthListener;
    this.loginListener = loginListener;
  }

  @Override
  public void onWeiboException(WeiboException e) {
    oauthListener.OauthFail(null);
  }

  @Override
  public void onComplete(Bundle bundle) {
    // 从 Bundle 中解析 Token
    Oauth2AccessToken mAccessToken = Oauth2AccessToken.parseAccessToken(bundle);
    // An invalid session passes the bundle's code entry to OauthFail, and that entry is null when
    // the bundle has no code.
    if (mAccessToken.isSessionValid()) {
      WeiBoToken weiBoToken = new WeiBoToken();
      weiBoToken.access_token = mAccessToken.getToken();
      weiBoToken.uid = mAccessToken.getUid();
      weiBoToken.refresh_token = mAccessToken.getRefreshToken();
      weiBoToken.expires_time = mAccessToken.getExpiresTime();
      // The profile fetch runs on its own thread, started only after oauthListener has been told
      // of success.
      oauthListener.OauthSuccess(null);
      new Thread(new WeiBoUserInfoTask(loginListener, weiBoToken)).start();
      Log.e("Login", "success");
    } else {
      // 授权无效时，将返回的 code 交给回调
      String code = bundle.getString("code");
      oauthListener.OauthFail(code);
    }

  }

  @Override
  public void onCancel() {
    oauthListener.OauthCancel(null);
  }
}
