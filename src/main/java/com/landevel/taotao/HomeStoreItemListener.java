/*
 * Opens a store's detail screen for a tapped row. The view's adapter position selects a
 * NearByStore from the activity's list, and the store object travels as the "store" extra, so it
 * must be Serializable or Parcelable.
 */
package com.landevel.taotao;

import android.content.Intent;
import android.view.View;

import com.landevel.bean.NearByStore;
import com.landevel.listener.ViewClickListener;

class HomeStoreItemListener implements ViewClickListener {

    final HomeStoreActivity activity;

    HomeStoreItemListener(HomeStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View view) {
        NearByStore store = activity.stores.get(activity.recyclerView.getChildAdapterPosition(view));
        Intent intent = new Intent(activity, HomeStoreDetailActivity.class);
        intent.putExtra("store", store);
        activity.startActivity(intent);
    }
}
