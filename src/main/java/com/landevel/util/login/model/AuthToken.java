package com.landevel.util.login.model;

/**
 * A platform's access token. authtype names the platform: 2 QQ, 3 Weibo, 4 WeChat.
 */
public class AuthToken {
    public int authtype;
}
