/*
 * Updates RegisterActivity's get-code button from countdown messages, where msg.what is the number
 * of seconds left.
 */
package com.landevel.taotao;

import android.os.Handler;
import android.os.Message;

class RegisterCountdownHandler extends Handler {
    final RegisterActivity activity;

    RegisterCountdownHandler(RegisterActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // At 0 or below the button is re-enabled and relabelled, and the timer is cancelled so no
        // more ticks arrive. For example, what=1 still shows a count and what=0 restores the
        // button.
        if (msg.what <= 0) {
            activity.getCodeButton.setEnabled(true);
            activity.getCodeButton.setText("获取验证码");
            activity.countdownTimer.cancel();
        } else {
            activity.getCodeButton.setText(msg.what + "秒后重试");
        }
    }
}
