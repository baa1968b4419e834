/*
 * Shows a payment outcome on one screen. WeChat's pay callbacks reach onResp through the SDK's
 * handleIntent, which sets the result text. An intent the SDK doesn't recognise is taken as a
 * payment that has already succeeded. The api made in onCreate is reused by onNewIntent for later
 * callbacks to the same instance.
 */
package com.landevel.taotao.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.landevel.taotao.BaseActivity;
import com.landevel.taotao.R;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 支付结果：微信支付的回调页；余额和支付宝付款成功后也直接打开这一页
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private IWXAPI api;
    private TextView resultView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);

        messageView = (TextView) findViewById(R.id.titleName);
        messageView.setText("支付结果");
        resultView = (TextView) findViewById(R.id.result);

        api = WXAPIFactory.createWXAPI(this, WxConfig.APP_ID);
        // 不是微信回调时，是付款成功后打开的
        if (!api.handleIntent(getIntent(), this)) {
            resultView.setText("支付成功");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent calls see it rather than the one the
        // activity was created with.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses change the text, so other types leave the screen as it was; an error
        // code of -2 is shown as cancelled.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == 0) {
                resultView.setText("支付成功");
            } else if (resp.errCode == -2) {
                resultView.setText("支付已取消");
            } else {
                resultView.setText("支付失败");
            }
        }
    }
}
