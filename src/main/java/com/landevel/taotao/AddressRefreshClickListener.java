/*
 * Retry action for the address screen: shows the loading state first, then reloads the address
 * list.
 */
package com.landevel.taotao;

import android.view.View;

class AddressRefreshClickListener implements View.OnClickListener {

    final ChooseAddressActivity activity;

    AddressRefreshClickListener(ChooseAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.addressView.showLoading();
        activity.loadAddresses();
    }
}
