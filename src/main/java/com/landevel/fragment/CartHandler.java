/*
 * Runs when the cart click message arrives. A click count of one or more syncs the cart item given
 * by msg.what, and a count of zero skips the sync. The timer is then always cancelled and the
 * count reset.
 */
package com.landevel.fragment;

import android.os.Handler;
import android.os.Message;

class CartHandler extends Handler {
    final CartFragment owner;
    CartHandler(CartFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (owner.clickCount == 1){
            owner.syncCartItem(msg.what);
        } else if (owner.clickCount > 1) { //双击事件
            owner.syncCartItem(msg.what);
        }
        owner.timer.cancel();
        owner.clickCount = 0;
        super.handleMessage(msg);
    }
}
