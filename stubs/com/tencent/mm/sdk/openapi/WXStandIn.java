/*
 * Stand-in for WeChat itself (old WeChat SDK), answering as WeChat does by starting the app's
 * entry activity, whose handleIntent then gives the answer:
 * - a login request (SendAuth.Req) starts <package>.wxapi.WXEntryActivity with a stand-in code,
 *   answered as a SendAuth.Resp; the sign-in stand-in of the shop server turns the code into the
 *   stand-in WeChat identity;
 * - a payment (PayReq) starts <package>.wxapi.WXPayEntryActivity, answered as a PayResp: -2 (not
 *   paid) unless a test has called setPaid(true).
 */
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXStandIn implements IWXAPI {

    private static final String EXTRA_CODE = "standin_wx_auth_code";
    private static final String EXTRA_STATE = "standin_wx_auth_state";
    private static final String ERR_CODE = "standin_wx_pay_errcode";
    private static int codes;
    private static volatile boolean paid;

    private final Context context;

    WXStandIn(Context context) {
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
    public boolean isWXAppInstalled() {
        return true;
    }

    @Override
    public boolean isWXAppSupportAPI() {
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        Intent intent = new Intent();
        if (req instanceof SendAuth.Req) {
            intent.setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity");
            intent.putExtra(EXTRA_CODE, "wx-standin-code-" + (++codes));
            intent.putExtra(EXTRA_STATE, ((SendAuth.Req) req).state);
        } else if (req instanceof PayReq) {
            intent.setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity");
            intent.putExtra(ERR_CODE, paid ? 0 : -2);
        } else {
            return false;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent != null && intent.getStringExtra(EXTRA_CODE) != null) {
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.code = intent.getStringExtra(EXTRA_CODE);
            resp.state = intent.getStringExtra(EXTRA_STATE);
            handler.onResp(resp);
            return true;
        }
        if (intent != null && intent.hasExtra(ERR_CODE)) {
            PayResp resp = new PayResp();
            resp.errCode = intent.getIntExtra(ERR_CODE, -1);
            handler.onResp(resp);
            return true;
        }
        return false;
    }
}
