/*
 * Timer tick that sends countdownSeconds to timerHandler and then decrements it; the postfix
 * decrement means a start of 60 sends 60 first.
 */
package com.landevel.taotao;

import java.util.TimerTask;

class UpdatePayPwdCountdownTask extends TimerTask {
    final UpdatePayPwdCodeCallback owner;

    UpdatePayPwdCountdownTask(UpdatePayPwdCodeCallback owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.timerHandler.sendEmptyMessage(owner.activity.countdownSeconds--);
    }
}
