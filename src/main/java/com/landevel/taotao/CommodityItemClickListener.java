/*
 * Opens CommodityDetailActivity for a tapped item in the commodity list. The tapped view's adapter
 * position indexes activity.commodities, and that commodity's id is sent as the "id" extra.
 */
package com.landevel.taotao;

import android.content.Intent;
import android.view.View;

import com.landevel.listener.ViewClickListener;

class CommodityItemClickListener implements ViewClickListener {

    final CommodityListActivity activity;

    CommodityItemClickListener(CommodityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View view) {
        int position = activity.recyclerView.getRecyclerView().getChildAdapterPosition(view);
        Intent intent = new Intent(activity, CommodityDetailActivity.class);
        intent.putExtra("id", activity.commodities.get(position).getId());
        activity.startActivity(intent);
    }
}
