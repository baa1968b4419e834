/*
 * App id, merchant id and the signing key read by the WeChat pay classes.
 */
package com.landevel.taotao.wxapi;

/**
 * 微信开放平台的应用和商户号
 */
public class WxConfig {
    public static final String APP_ID = "YOUR_WEIXIN_APP_ID";
    public static final String MCH_ID = "YOUR_WEIXIN_MCH_ID";
    public static final String API_KEY = "YOUR_WEIXIN_API_KEY";
}
