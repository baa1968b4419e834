/*
 * QQ login credentials kept as strings. QQUserInfoCallback reads openid to fill the profile's open
 * id and sets the inherited authtype to 2.
 */
package com.landevel.util.login.model;

public class QQToken extends AuthToken {
    private String access_token;
    private String pay_token;
    private String openid;
    /**
     * expires_in is kept as text and not parsed to a number.
     */
    private String expires_in;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setPay_token(String pay_token) {
        this.pay_token = pay_token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(String expires_in) {
        this.expires_in = expires_in;
    }
}
