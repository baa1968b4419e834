/*
 * Opens the detail screen for a tapped cart row. The clicked view's adapter position indexes the
 * activity's cart items, and that item's goods id goes into the intent as "id". The cart list must
 * stay in adapter order for the lookup to match.
 */
package com.landevel.taotao;

import android.content.Intent;
import android.view.View;

import com.landevel.listener.ViewClickListener;

class CreateOrderCommodityItemListener implements ViewClickListener {

    final CreateOrderCommodityActivity activity;

    CreateOrderCommodityItemListener(CreateOrderCommodityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View view) {
        int position = activity.recyclerView.getRecyclerView().getChildAdapterPosition(view);
        Intent intent = new Intent(activity, CommodityDetailActivity.class);
        intent.putExtra("id", activity.cartItems.get(position).getGoods().getId());
        activity.startActivity(intent);
    }
}
