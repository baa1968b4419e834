/*
 * Routes the address dialog's buttons to MyAddressActivity. The left button edits and the right
 * one sets the default, and both act on the activity's pendingPosition.
 */
package com.landevel.taotao;

import com.landevel.view.dialog.ChooseDialog;

class MyAddressChooseListener implements ChooseDialog.ChooseListener {

    final MyAddressActivity activity;

    MyAddressChooseListener(MyAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.editAddress();
    }

    @Override
    public void onRightClick() {
        activity.setDefaultAddress();
    }
}
