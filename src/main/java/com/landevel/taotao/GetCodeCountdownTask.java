/*
 * Timer task that posts the activity's current countdown to its handler as a message code and then
 * decrements it, so the handler sees 180, 179, down to 0.
 */
package com.landevel.taotao;

import java.util.TimerTask;

class GetCodeCountdownTask extends TimerTask {

    final GetCodeCallback callback;

    GetCodeCountdownTask(GetCodeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.handler.sendEmptyMessage(callback.activity.countdown --);
    }
}
