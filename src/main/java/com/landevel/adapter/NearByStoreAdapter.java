/*
 * Lists nearby stores in a RecyclerView. Each row shows a photo loaded from RestClient.picHost,
 * the store name, opening hours, address, goods count, monthly sales and phone. Every row shares
 * one layout, so onCreateViewHolder ignores viewType. Row taps go to the ViewClickListener through
 * NearByStoreClickListener together with the tapped view.
 */
package com.landevel.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landevel.bean.NearByStore;
import com.landevel.listener.ViewClickListener;
import com.landevel.taotao.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import com.landevel.network.RestClient;

public class NearByStoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<NearByStore> stores;
    /**
     * Package-visible so NearByStoreClickListener can call it.
     */
    ViewClickListener listener;

    public NearByStoreAdapter(ArrayList<NearByStore> stores, ViewClickListener listener) {
        this.stores = stores;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return stores == null ? 0 : stores.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;

        // Built the same way for every viewType, since getItemViewType is not overridden and all
        // rows use the store layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_store, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Attached once per created view and kept when the holder is recycled for other stores.
        view.setOnClickListener(new NearByStoreClickListener(this));
        holder = new NearByStoreViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NearByStoreViewHolder) {
            NearByStore store = stores.get(position);
            // A picture path of "s.jpg" loads from picHost followed by "smallMouthManage/s.jpg".
            Uri uri = Uri.parse(RestClient.picHost + "smallMouthManage/" + store.getPicPath());
            ((NearByStoreViewHolder) holder).photo.setImageURI(uri);
            ((NearByStoreViewHolder) holder).name.setText(store.getShopName());
            // Opening time is read as comma-separated parts, and the first two are joined with a
            // long dash: "08:00,22:00" shows "08:00——22:00". A value with no comma shows as it is,
            // a missing one as empty. Parts after the second are dropped.
            String time = store.getOpenTime() == null ? "" : store.getOpenTime();
            // The -1 limit keeps trailing empty parts, so "08:00," gives two parts and shows
            // "08:00——".
            String[] parts = time.split(",", -1);
            ((NearByStoreViewHolder) holder).time.setText(parts.length > 1 ? parts[0] + "——" + parts[1] : time);
            ((NearByStoreViewHolder) holder).address.setText(store.getAddress());
            ((NearByStoreViewHolder) holder).commodityNum.setText(store.getGoodsNum() + "件商品");
            ((NearByStoreViewHolder) holder).soldNum.setText("月售" + store.getOrderNum());
            ((NearByStoreViewHolder) holder).phone.setText("电话：" + store.getTelephone());
        }

    }

    /**
     * Holds the seven views filled per store in onBindViewHolder.
     */
    class NearByStoreViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView photo;
        TextView name;
        TextView time;
        TextView address;
        TextView commodityNum;
        TextView soldNum;
        TextView phone;

        public NearByStoreViewHolder(View view) {
            super(view);
            photo = (SimpleDraweeView) view.findViewById(R.id.icon);
            name = (TextView) view.findViewById(R.id.name);
            time = (TextView) view.findViewById(R.id.time);
            address = (TextView) view.findViewById(R.id.address);
            commodityNum = (TextView) view.findViewById(R.id.commodityNum);
            soldNum = (TextView) view.findViewById(R.id.soldNum);
            phone = (TextView) view.findViewById(R.id.phone);


        }
    }
}
