package com.landevel.taotao;

import com.landevel.listener.IntPairListener;

class MyAddressActionListener implements IntPairListener {

    final MyAddressActivity activity;

    MyAddressActionListener(MyAddressActivity activity) {
        this.activity = activity;
    }

    /**
     * Action 0 is the swiped-out delete button, action 1 a tap on the row.
     */
    @Override
    public void onPairChanged(int position, int action) {
        if (position < 0) {
            return;
        }
        if (action == 0) {
            activity.deleteAddress(position);
        } else {
            activity.showActionDialog(position);
        }
    }
}
