/*
 * Reports a tap on a cart row's checkbox to the adapter's listener as the pair (row position at
 * click time, 3).
 */
package com.landevel.adapter;

import android.view.View;

class CartCheckClickListener implements View.OnClickListener {

    final CartAdapter adapter;
    final CartAdapter.CartViewHolder holder;

    CartCheckClickListener(CartAdapter adapter, CartAdapter.CartViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onPairChanged(holder.getAdapterPosition(), 3);
    }
}
