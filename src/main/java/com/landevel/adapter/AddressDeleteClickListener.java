/*
 * Reports a tap on an address row's delete panel to the adapter's IntPairListener as the holder's
 * current position paired with action 0.
 */
package com.landevel.adapter;

import android.view.View;

class AddressDeleteClickListener implements View.OnClickListener {

    final AddressAdapter adapter;
    final AddressAdapter.AddressViewHolder holder;

    AddressDeleteClickListener(AddressAdapter adapter, AddressAdapter.AddressViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * The position may be -1 (NO_POSITION) while the row is being removed, and it is passed on
     * unchecked.
     */
    @Override
    public void onClick(View v) {
        //在这里我们直接使用了RecyclerView的getAdapterPosition()方法，而不是onBind传过来的position值
        adapter.listener.onPairChanged(holder.getAdapterPosition(),0);
    }

}
