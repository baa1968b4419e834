/* Stand-in for the old WeChat SDK's WXAPIFactory: hands out the stand-in WeChat (WXStandIn). */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new WXStandIn(context);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WXStandIn(context);
    }
}
