/*
 * Stand-in for Umeng's share SDK (com.umeng.socialize.bean.SHARE_MEDIA): the platforms the app
 * names.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SINA, WEIXIN, QQ, WEIXIN_CIRCLE
}
