package com.landevel.taotao;

import android.os.Handler;
import android.os.Message;

class CountdownHandler2 extends Handler {
    final RegisterActivity activity;

    CountdownHandler2(RegisterActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what <= 0) {
            activity.getCodeButton.setEnabled(true);
            activity.getCodeButton.setText("获取验证码");
            activity.countdownTimer.cancel();
        } else {
            activity.getCodeButton.setText(msg.what + "秒后重试");
        }
    }
}
