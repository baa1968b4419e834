/*
 * Records the withdrawal destination picked in WithDrawDialog by setting the typeText label and
 * cartType: 1 for bank card, 2 for Alipay, 3 for WeChat. These differ from ChargeActivity's
 * chargeMode, where WeChat is 1.
 */
package com.landevel.taotao;

import com.landevel.view.dialog.WithDrawDialog;

class WithDrawTypeListener implements WithDrawDialog.WithDrawListener {
    final WithDrawActivity activity;

    WithDrawTypeListener(WithDrawActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAlipayChosen() {
        activity.typeText.setText("支付宝");
        activity.cartType = 2;
    }

    @Override
    public void onWeixinChosen() {
        activity.typeText.setText("微信");
        activity.cartType = 3;
    }

    @Override
    public void onUnionpayChosen() {
        activity.typeText.setText("银行卡");
        activity.cartType = 1;
    }
}
