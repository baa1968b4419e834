/*
 * Runs the blocking PayTask.pay call with the helper's activity and order string, then posts the
 * returned string to the handler.
 */
package com.landevel.taotao.alipay;

import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayPayRunnable implements Runnable {

    final AlipayHelper helper;
    final Handler handler;

    AlipayPayRunnable(AlipayHelper helper, Handler handler) {
        this.helper = helper;
        this.handler = handler;
    }

    @Override
    public void run() {
        PayTask payTask = new PayTask(helper.activity);
        // Blocks this worker thread until the pay call returns, which is why pay() runs it on its
        // own thread.
        String result = payTask.pay(helper.getOrderInfo(), true);

        // The result arrives as what=1 with the raw result string in obj, as AlipayHelper's
        // contract states.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        handler.sendMessage(msg);
    }
}
