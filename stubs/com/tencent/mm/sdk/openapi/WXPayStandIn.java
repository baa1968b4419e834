/*
 * Stand-in for WeChat's payment (old WeChat SDK): a PayReq is answered at once, as WeChat does,
 * by starting the app's <package>.wxapi.WXPayEntryActivity, whose handleIntent then gives a
 * PayResp. The answer is -2 (not paid) unless a test has called setPaid(true).
 */
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXPayStandIn implements IWXAPI {

    private static final String ERR_CODE = "wxStandIn.payErrCode";
    private static volatile boolean paid;

    private final Context context;

    WXPayStandIn(Context context) {
        this.context = context;
    }

    /** For tests only. */
    public static void setPaid(boolean value) {
        paid = value;
    }

    @Override
    public boolean registerApp(String appId) {
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (!(req instanceof PayReq)) {
            return false;
        }
        Intent intent = new Intent();
        intent.setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity");
        intent.putExtra(ERR_CODE, paid ? 0 : -2);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || !intent.hasExtra(ERR_CODE)) {
            return false;
        }
        PayResp resp = new PayResp();
        resp.errCode = intent.getIntExtra(ERR_CODE, -1);
        handler.onResp(resp);
        return true;
    }
}
