/*
 * Weibo credentials; getUserInfo sends access_token and uid with its request.
 */
package com.landevel.util.login.model;

public class WeiBoToken extends AuthToken {
    public String access_token;
    public String uid;
    public String refresh_token;
    public long expires_time;
}
