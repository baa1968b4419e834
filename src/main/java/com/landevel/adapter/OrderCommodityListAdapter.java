/*
 * Shows the items of an order as full-width rows with the goods' picture, name, promotion price
 * and a quantity label. onCreateViewHolder hands off to createItemViewHolder, which ignores the
 * view type, so every row uses the same layout and holder. Row clicks reach itemListener with the
 * clicked view through OrderCommodityListClickListener.
 */
package com.landevel.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landevel.bean.CartListBean;
import com.landevel.listener.ViewClickListener;
import com.landevel.taotao.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import com.landevel.network.RestClient;

public class OrderCommodityListAdapter extends android.support.v7.widget.RecyclerView.Adapter<android.support.v7.widget.RecyclerView.ViewHolder>{
    private Context context;
    ViewClickListener itemListener;
    private ArrayList<CartListBean> items;

    @Override
    public android.support.v7.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder, because createItemViewHolder never reads the type.
        return createItemViewHolder(parent, viewType);
    }

    public OrderCommodityListAdapter(Context context, ArrayList<CartListBean> items, ViewClickListener itemListener){
        this.context = context;
        this.items = items;
        this.itemListener = itemListener;
    }

    public OrderCommodityListViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching it, as RecyclerView expects; the next line
        // then replaces the inflated params with full width and content height.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_create_order_commodity_list, parent, false);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setOnClickListener(new OrderCommodityListClickListener(this));

        return new OrderCommodityListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(android.support.v7.widget.RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof OrderCommodityListViewHolder) {
            // getGoods() must be non-null for every item; the image path is RestClient.picHost2,
            // then smallMouthManage/, then the goods' picture name. The quantity shows as "X "
            // followed by the number, so 3 gives "X 3".
            CartListBean bean = items.get(position);
            Uri icon = Uri.parse(RestClient.picHost2 + "smallMouthManage/" + bean.getGoods().getPicture());
            ((OrderCommodityListViewHolder)holder).icon.setImageURI(icon);
            ((OrderCommodityListViewHolder)holder).name.setText(bean.getGoods().getGoodsName());
            ((OrderCommodityListViewHolder)holder).price.setText("￥" + bean.getGoods().getPromotionPrice());
            ((OrderCommodityListViewHolder)holder).number.setText("X " + bean.getNum());
        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since it is read with no null check.
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the row's current position, so it follows the index rather than staying with
        // an item.
        return position;
    }

    /**
     * Static, so it holds no reference to the adapter, and code outside the class can create it,
     * as createItemViewHolder's public return type allows.
     */
    public static class OrderCommodityListViewHolder extends android.support.v7.widget.RecyclerView.ViewHolder {
        TextView name, price, number;
        SimpleDraweeView icon;
        public OrderCommodityListViewHolder(View view) {
            super(view);
            icon = (SimpleDraweeView)view.findViewById(R.id.icon);
            name = (TextView)view.findViewById(R.id.name);
            price = (TextView)view.findViewById(R.id.price);
            number = (TextView)view.findViewById(R.id.number);
        }
    }
}
