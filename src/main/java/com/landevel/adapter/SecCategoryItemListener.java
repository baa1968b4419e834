package com.landevel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.landevel.listener.ViewClickListener;

class SecCategoryItemListener implements ViewClickListener {

    final SecCategoryAdapter adapter;
    final int position;  //一级类别位置
    final RecyclerView.ViewHolder holder;

    SecCategoryItemListener(SecCategoryAdapter adapter, RecyclerView.ViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onViewClick(View v) {
        // The outer position is fixed at bind time. The inner one is whatever the nested grid's
        // getChildAdapterPosition returns for the clicked view.
        int pos=((SecCategoryAdapter.SecCategoryViewHolder) holder).recyclerView.getChildAdapterPosition(v);
        adapter.listener.onPairChanged(position,pos);
    }
}
