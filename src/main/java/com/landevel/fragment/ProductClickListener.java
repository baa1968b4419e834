/*
 * Opens the detail screen of a clicked home commodity.
 */
package com.landevel.fragment;

import android.content.Intent;
import android.view.View;

import com.landevel.listener.ViewClickListener;
import com.landevel.taotao.CommodityDetailActivity;

class ProductClickListener implements ViewClickListener {

    final HomeFragment fragment;

    ProductClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewClick(View view) {
        // The clicked row view is mapped back to its adapter position, which indexes commodities;
        // that commodity's id goes in the id extra.
        int pos = fragment.commodityRecycler.getChildAdapterPosition(view);
        Intent intent = new Intent(fragment.getActivity(), CommodityDetailActivity.class);
        intent.putExtra("id", fragment.commodities.get(pos).getId());
        fragment.startActivity(intent);
    }
}
