/*
 * Shows the items of an order as small cells, each with the first picture from the item's
 * comma-separated path and its quantity. There is one view type and no click handling, and the
 * list is only read, never changed.
 */
package com.landevel.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landevel.bean.CartListBean;
import com.landevel.taotao.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import com.landevel.network.RestClient;

public class OrderCommodityAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private ArrayList<CartListBean> items;
    /**
     * The only view type; getItemViewType returns it and onCreateViewHolder checks against it.
     */
    private final int viewType = 0;
    /**
     * The list may be null, in which case getItemCount reports zero rows.
     */
    public OrderCommodityAdapter2(ArrayList<CartListBean> items){
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The quantity is shown as plain number text, so 2 becomes "2".
        if (holder instanceof OrderCommodityViewHolder){
            // When the path is null or empty the icon is cleared, so a reused holder shows no
            // earlier image.
            CartListBean bean = items.get(position);
            if(bean.getPicPath() != null && bean.getPicPath().length() > 0) {
                // Only the name before the first comma is used; e.g. "a.jpg,b.jpg" loads
                // smallMouthManage/a.jpg after RestClient.picHost2, and a path with no comma uses
                // the whole string.
                Uri icon = Uri.parse(RestClient.picHost2 + "smallMouthManage/" + bean.getPicPath().split(",")[0]);
                ((OrderCommodityViewHolder) holder).icon.setImageURI(icon);
            } else {
                ((OrderCommodityViewHolder) holder).icon.setImageURI((Uri) null);
            }
            ((OrderCommodityViewHolder)holder).number.setText("" + bean.getNum());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Returns null only for a type other than viewType, which getItemViewType never returns.
        RecyclerView.ViewHolder holder = null;
        if(viewType == this.viewType){
            // A null root at inflation, then wrap content for both width and height, so each cell
            // takes its content's size rather than filling the row.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_create_order_commodity, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new OrderCommodityViewHolder(view);
        }
        return holder;
    }

    class OrderCommodityViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView icon;
        TextView number;
        public OrderCommodityViewHolder(View itemView) {
            super(itemView);
            icon = (SimpleDraweeView) itemView.findViewById(R.id.icon);
            number = (TextView) itemView.findViewById(R.id.number);
        }
    }
}
