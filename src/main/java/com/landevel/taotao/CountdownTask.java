/*
 * Timer tick that posts the activity's countdown to its handler as the message code, then
 * decrements it.
 */
package com.landevel.taotao;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
    final RegisterCodeCallback owner;

    CountdownTask(RegisterCodeCallback owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.handler.sendEmptyMessage(owner.activity.countdown--);
    }
}
