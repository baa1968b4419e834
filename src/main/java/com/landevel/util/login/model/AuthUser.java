package com.landevel.util.login.model;

/**
 * A platform's user profile; sex is coded as WeChat codes it: 1 male, 2 female, 0 unknown.
 */
public class AuthUser {
    public int authtype;
    public String openid;
    public String nickname;
    public String headimgurl;
    public int sex;
}
