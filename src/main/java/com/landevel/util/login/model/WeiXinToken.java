/*
 * WeChat token fields, all text; authtype comes from AuthToken.
 */
package com.landevel.util.login.model;

public class WeiXinToken extends AuthToken {
    public String access_token;
    public String expires_in;
    public String refresh_token;
    public String openid;
    public String scope;
}
