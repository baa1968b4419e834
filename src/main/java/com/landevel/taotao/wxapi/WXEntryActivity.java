/*
 * Hands the intent that WeChat opens this activity with to the SDK, which calls back onReq or
 * onResp. Both paths finish the activity. Only a successful login response is passed on, as a
 * local broadcast carrying its code.
 */
package com.landevel.taotao.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.landevel.util.login.api.ThirdWeiXinLoginApi;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

/**
 * WeChat returns here after a login request; the code goes to LoginActivity as the local broadcast
 * "ACTION_WX_LOGIN_SUCEESS".
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThirdWeiXinLoginApi.getWXAPI(getApplicationContext()).handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Other response types and nonzero error codes send nothing, and a receiver must register
        // this exact action string.
        if (resp instanceof SendAuth.Resp && resp.errCode == 0) {
            Intent intent = new Intent("ACTION_WX_LOGIN_SUCEESS");
            intent.putExtra("code", ((SendAuth.Resp) resp).code);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
        finish();
    }
}
