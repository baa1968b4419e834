/*
 * Handles a tap on an address row by handing the chosen address back to the calling screen and
 * closing the picker.
 */
package com.landevel.taotao;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.landevel.listener.ViewClickListener;

/**
 * Returns the tapped address as "address", the key and code NewAddressActivity answers with too.
 */
class AddressSelectListener implements ViewClickListener {

    final ChooseAddressActivity activity;

    AddressSelectListener(ChooseAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View view) {
        // getChildAdapterPosition maps the clicked row view to its position, which is used as the
        // index into activity.addresses.
        int position = activity.addressList.getChildAdapterPosition(view);
        Intent intent = new Intent();
        intent.putExtra("address", activity.addresses.get(position));
        activity.setResult(Activity.RESULT_FIRST_USER, intent);
        activity.finish();
    }
}
