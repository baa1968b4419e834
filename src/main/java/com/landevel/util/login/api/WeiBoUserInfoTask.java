package com.landevel.util.login.api;

import com.landevel.util.login.model.WeiBoToken;

/**
 * Runs the Weibo profile request off the calling thread and reports to loginListener.
 */
public class WeiBoUserInfoTask implements Runnable {
  final WeiBoToken token;
  final OauthLoginListener loginListener;

  public WeiBoUserInfoTask(OauthLoginListener loginListener, WeiBoToken token) {
    this.loginListener = loginListener;
    this.token = token;
  }

  @Override
  public void run() {
    ThirdWeiBoLoginApi.getUserInfo(token, loginListener);
  }
}
