/*
 * Lists nearby stores, each row showing a name, an address, a marker icon and two tappable areas.
 * NearStoreLocateListener and NearStoreNavigateListener turn taps on those areas into one
 * IntPairListener call of (row position, action code 0 or 1). The row at position 0 gets a red
 * marker and every other row a gray one.
 */
package com.landevel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landevel.bean.NearByStore;
import com.landevel.listener.IntPairListener;
import com.landevel.taotao.R;

import java.util.ArrayList;

public class NearStoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<NearByStore> stores;

    IntPairListener listener;

    public NearStoreAdapter(ArrayList<NearByStore> stores, IntPairListener listener) {
        this.stores=stores;
        this.listener=listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_near_store, null);
        // With a null parent the inflated root has no layout params, so full width and content
        // height are set explicitly.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new NearStoreViewHolder(itemView);
    }

    /**
     * Each bind creates new click listeners that hold the bound position. That position is not
     * refreshed if rows are inserted or removed later without a rebind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (! (holder instanceof NearStoreViewHolder)) return;

        NearByStore item=stores.get(position);
        // The icon is chosen on every bind, so a recycled holder that moves from position 0 to 3
        // switches back to gray.
        if (position==0) {
            (((NearStoreViewHolder) holder).iconView).setImageResource(R.mipmap.ic_home_location_red);
        } else {
            (((NearStoreViewHolder) holder).iconView).setImageResource(R.mipmap.ic_home_location_gray);
        }
        (((NearStoreViewHolder) holder).nameView).setText(item.getShopName());
        (((NearStoreViewHolder) holder).addressView).setText(item.getAddress());

        (((NearStoreViewHolder) holder).goHomeLayout).setOnClickListener(new NearStoreLocateListener(this, position));
        (((NearStoreViewHolder) holder).goStoreLayout).setOnClickListener(new NearStoreNavigateListener(this, position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return stores==null?0:stores.size();
    }

    class NearStoreViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView nameView;
        TextView addressView;
        /**
         * These field types must match the root tags of goHome and goStore in the layout, or the
         * casts in the constructor throw ClassCastException.
         */
        RelativeLayout goHomeLayout;
        LinearLayout goStoreLayout;

        public NearStoreViewHolder(View itemView) {
            super(itemView);
            iconView=(ImageView) itemView.findViewById(R.id.icon);
            nameView=(TextView) itemView.findViewById(R.id.name);
            addressView=(TextView) itemView.findViewById(R.id.address);
            goStoreLayout=(LinearLayout) itemView.findViewById(R.id.goStore);
            goHomeLayout=(RelativeLayout) itemView.findViewById(R.id.goHome);
        }
    }
}
