/*
 * Debounce task queued by scheduleSync, which runs on the Timer's own thread.
 */
package com.landevel.fragment;

import android.os.Message;

import java.util.TimerTask;

class DelayedSendTask extends TimerTask{
    final CartFragment fragment;
    final int position;

    DelayedSendTask(CartFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void run() {
        // Hands the row position to the fragment's handler as msg.what instead of touching views
        // from the Timer thread.
        Message msg = new Message();
        msg.what = position;
        fragment.handler.sendMessage(msg);
    }
}
