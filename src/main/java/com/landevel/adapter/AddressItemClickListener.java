/*
 * Reports a tap on an address row's body to the adapter's IntPairListener as the holder's current
 * position paired with action 1.
 */
package com.landevel.adapter;

import android.view.View;

class AddressItemClickListener implements View.OnClickListener {

    final AddressAdapter adapter;
    final AddressAdapter.AddressViewHolder holder;

    AddressItemClickListener(AddressAdapter adapter, AddressAdapter.AddressViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Position is read at click time and can be -1 when the row has no adapter position.
        adapter.listener.onPairChanged(holder.getAdapterPosition(),1);
    }

}
