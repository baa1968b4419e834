/*
 * Shows a verification-code countdown where each message's what field is the seconds left; at zero
 * or below it re-enables the button, restores its label and cancels the activity's timer.
 */
package com.landevel.taotao;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {

    final ForgetPwdActivity activity;

    CountdownHandler(ForgetPwdActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if(msg.what <= 0){
            activity.getCodeText.setEnabled(true);
            activity.getCodeText.setText("获取验证码");
            activity.countdownTimer.cancel();
        }
        else
            activity.getCodeText.setText(msg.what + "秒后重试");
    }
}
