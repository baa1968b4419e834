/*
 * Opens the dialer prefilled with the text of the store detail's phone view. ACTION_DIAL only
 * fills in the number and places no call.
 */
package com.landevel.taotao;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class PhoneClickListener implements View.OnClickListener {

    final HomeStoreDetailActivity activity;

    PhoneClickListener(HomeStoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The number is read at click time, so later changes to phoneView are picked up.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.phoneView.getText()));
        activity.startActivity(intent);
    }
}
