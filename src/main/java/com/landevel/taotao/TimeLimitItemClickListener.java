/*
 * Opens the product detail screen for a tapped time-limited item.
 */
package com.landevel.taotao;

import android.content.Intent;
import android.view.View;

import com.landevel.listener.ViewClickListener;

class TimeLimitItemClickListener implements ViewClickListener {
    final TimeLimitActivity activity;

    TimeLimitItemClickListener(TimeLimitActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onViewClick(View view) {
        Intent intent = new Intent(activity, CommodityDetailActivity.class);
        // The tapped view's adapter position is used as an index into timeLimitList, which relies
        // on the adapter showing that list in order with no extra rows; the goods id is passed as
        // the "id" extra.
        intent.putExtra("id", activity.timeLimitList.get(activity.recyclerView.getChildAdapterPosition(view)).getGoodsId());
        activity.startActivity(intent);
    }
}
