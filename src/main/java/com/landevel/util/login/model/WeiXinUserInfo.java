/*
 * An AuthUser that also carries a WeChat unionid.
 */
package com.landevel.util.login.model;

public class WeiXinUserInfo extends AuthUser {
    public String unionid;
}
