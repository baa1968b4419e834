/*
 * Listener for the customer-service dialog. The left button does nothing; the right button starts
 * an ACTION_CALL intent to the fragment's servicePhone, read at the moment of the click.
 */
package com.landevel.fragment;

import android.content.Intent;
import android.net.Uri;

import com.landevel.view.dialog.ChooseDialog;

class CallServiceListener implements ChooseDialog.ChooseListener {
    final AccountFragment fragment;

    CallServiceListener(AccountFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onLeftClick() {

    }

    @Override
    public void onRightClick() {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri
                .parse("tel:" + fragment.servicePhone));
        fragment.startActivity(intent);
    }
}
