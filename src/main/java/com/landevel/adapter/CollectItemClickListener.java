/*
 * Reports a tap on a collection row to the adapter's listener, along with the row's position.
 */
package com.landevel.adapter;

import android.view.View;

class CollectItemClickListener implements View.OnClickListener {

    final CollectAdapter adapter;
    final CollectAdapter.CollectViewHolder holder;

    CollectItemClickListener(CollectAdapter adapter, CollectAdapter.CollectViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * Action 1 marks a tap on the row, while delete uses 0.
     */
    @Override
    public void onClick(View v) {
        // The position is read at click time, so it stays correct after earlier rows move; it can
        // be RecyclerView.NO_POSITION (-1).
        adapter.listener.onPairChanged(holder.getAdapterPosition(), 1);
    }

}
