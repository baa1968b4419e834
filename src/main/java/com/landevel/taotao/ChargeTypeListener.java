/*
 * Records the payment method picked in ChargeDialog: Alipay sets chargeMode to 2 and WeChat to 1,
 * which ChargeCallback reads, and typeText shows the matching label.
 */
package com.landevel.taotao;

import com.landevel.view.dialog.ChargeDialog;

class ChargeTypeListener implements ChargeDialog.ChargeListener{
    final ChargeActivity activity;

    ChargeTypeListener(ChargeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAlipayChosen() {
        activity.chargeMode = 2;
        activity.typeText.setText("支付宝");
    }

    @Override
    public void onWeixinChosen() {
        activity.chargeMode = 1;
        activity.typeText.setText("微信");
    }
}
