package com.landevel.util.login.api;

import com.landevel.util.login.model.WeiBoToken;

/**
 * Runs the Weibo profile request off the calling thread and reports to the callback's
 * loginListener.
 */
class WeiBoUserInfoTask implements Runnable {
  final WeiBoToken token;
  final WeiBoAuthCallback callback;

  WeiBoUserInfoTask(WeiBoAuthCallback callback, WeiBoToken token) {
    this.callback = callback;
    this.token = token;
  }

  @Override
  public void run() {
    ThirdWeiBoLoginApi.getUserInfo(token, callback.loginListener);
  }
}
