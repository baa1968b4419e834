/*
 * Opens the commodity detail screen for a tapped row. It looks up the view's adapter position in
 * the activity's commodity list and passes that commodity's id as the "id" extra.
 */
package com.landevel.taotao;

import android.content.Intent;
import android.view.View;

import com.landevel.listener.ViewClickListener;

class FullDescItemListener implements ViewClickListener {

    final FullDescActivity activity;

    FullDescItemListener(FullDescActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View view) {
        Intent intent = new Intent(activity, CommodityDetailActivity.class);
        intent.putExtra("id", activity.commodities.get(activity.recyclerView.getChildAdapterPosition(view)).getId());
        activity.startActivity(intent);
    }
}
