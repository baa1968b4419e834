/*
 * Forwards a click on an address row to the listener held by the owning ChooseAddressAdapter,
 * passing the clicked view.
 */
package com.landevel.adapter;

import android.view.View;

class AddressClickListener implements View.OnClickListener{
    final ChooseAddressAdapter adapter;

    AddressClickListener(ChooseAddressAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onViewClick(view);
    }
}
