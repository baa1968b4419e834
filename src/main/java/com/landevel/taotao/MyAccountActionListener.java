/*
 * Routes the two actions of the account screen. Action 0 opens ChargeActivity with request code 0.
 * Action 1 opens WithDrawActivity with request code 1 and the current balance. Other actions, and
 * the position, are ignored.
 */
package com.landevel.taotao;

import android.content.Intent;

import com.landevel.bean.AccountHeadBean;
import com.landevel.listener.IntPairListener;

class MyAccountActionListener implements IntPairListener {

    final MyAccountActivity activity;

    MyAccountActionListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPairChanged(int position, int action) {
        if (action == 0) {
            activity.startActivityForResult(new Intent(activity, ChargeActivity.class), 0);
        } else if (action == 1) {
            Intent intent = new Intent(activity, WithDrawActivity.class);
            // WithDrawActivity reads the balance with getStringExtra.
            intent.putExtra("money", ((AccountHeadBean) activity.items.get(0)).getCurrentAmount() + "");
            activity.startActivityForResult(intent, 1);
        }
    }
}
