/*
 * Reports a tap on a cart row's plus button to the adapter's listener as the pair (row position at
 * click time, 1).
 */
package com.landevel.adapter;

import android.view.View;

class CartPlusClickListener implements View.OnClickListener {

    final CartAdapter adapter;
    final CartAdapter.CartViewHolder holder;

    CartPlusClickListener(CartAdapter adapter, CartAdapter.CartViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onPairChanged(holder.getAdapterPosition(), 1);
    }
}
