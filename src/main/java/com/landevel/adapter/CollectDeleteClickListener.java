package com.landevel.adapter;

import android.view.View;

class CollectDeleteClickListener implements View.OnClickListener {

    final CollectAdapter adapter;
    final CollectAdapter.CollectViewHolder holder;

    CollectDeleteClickListener(CollectAdapter adapter, CollectAdapter.CollectViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * Sends action 0 (delete); a row tap sends 1. The position may be -1 (NO_POSITION) and
     * is passed on unchecked.
     */
    @Override
    public void onClick(View v) {
        //在这里我们直接使用了RecyclerView的getAdapterPosition()方法，而不是onBind传过来的position值
        adapter.listener.onPairChanged(holder.getAdapterPosition(),0);
    }

}
