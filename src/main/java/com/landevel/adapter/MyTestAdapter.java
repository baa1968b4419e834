/*
 * Shows a list of MyTestBean items, one title text per row, backed by the list passed to the
 * constructor. Each row view gets one click handler when it is created. That handler passes the
 * clicked view to the ViewClickListener. The row position is not passed, so the receiver has to
 * work it out from the view.
 */
package com.landevel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landevel.bean.MyTestBean;
import com.landevel.listener.ViewClickListener;
import com.landevel.taotao.R;

import java.util.List;

public class MyTestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept by reference to the caller's list.
     */
    private List<MyTestBean> items;

    ViewClickListener listener;

    public MyTestAdapter(List<MyTestBean> items, ViewClickListener listener) {
        this.items=items;
        this.listener=listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_my_test, null);
        // Inflating with a null parent leaves the root with no layout params, so full width and
        // content height are set here.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Set once per created view rather than per bind, because the handler needs no position.
        itemView.setOnClickListener(new MyTestItemClickListener(this));
        return new MyTestViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (! (holder instanceof MyTestViewHolder)) return;

        MyTestBean bean=items.get(position);
        MyTestViewHolder itemHolder = (MyTestViewHolder) holder;
        itemHolder.titleView.setText(bean.getTitle());

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the list shows no rows.
        return items==null?0:items.size();
    }

    class MyTestViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        public MyTestViewHolder(View itemView) {
            super(itemView);
            titleView=(TextView) itemView.findViewById(R.id.title);
        }
    }

}
