/*
 * Maps the reason dialog's chosen index, 0 through 3, to a fixed reason label shown in the
 * activity's reason text; any other index leaves the text as it was.
 */
package com.landevel.taotao;

import com.landevel.view.dialog.ReasonDialog;

class DrawbackReasonListener implements ReasonDialog.ReasonListener {

    final DrawbackActivity activity;

    DrawbackReasonListener(DrawbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReasonChosen(int reason) {
        switch (reason) {
            case 0: activity.reasonText.setText("未按规定时间发货"); break;
            case 1: activity.reasonText.setText("收到商品与描述不符"); break;
            case 2: activity.reasonText.setText("收到商品破损"); break;
            case 3: activity.reasonText.setText("商品质量问题"); break;
        }
    }
}
