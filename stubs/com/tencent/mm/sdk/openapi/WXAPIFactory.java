/* Stand-in for the old WeChat SDK's WXAPIFactory: hands out the stand-in WeChat (WXPayStandIn). */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new WXPayStandIn(context);
    }
}
