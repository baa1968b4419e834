package com.landevel.taotao;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
    final GetCodeCallback2 owner;

    CountdownTask(GetCodeCallback2 owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.handler.sendEmptyMessage(owner.activity.countdown--);
    }
}
