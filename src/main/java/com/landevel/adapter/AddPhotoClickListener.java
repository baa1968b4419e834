package com.landevel.adapter;

import android.view.View;

class CommodityHolderClickListener implements View.OnClickListener {

    final AddPhotoAdapter holder;

    CommodityHolderClickListener(AddPhotoAdapter holder) {
        this.holder = holder;
    }

    /**
     * Wraps an AddPhotoAdapter, not a holder, and forwards the view as is.
     */
    public void onClick(View v) {
        holder.listener.onViewClick(v);
    }
}
