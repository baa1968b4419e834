/*
 * Lists goods as square image tiles with name and shop price, in a RecyclerView with a single view
 * type. Each image Uri is built by appending the goods picture name to RestClient.picHost under
 * "smallMouthManage/". Tile taps go to the ViewClickListener through CommodityClickListener, which
 * passes on the tapped view.
 */
package com.landevel.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landevel.bean.CommodityBean;
import com.landevel.listener.ViewClickListener;
import com.landevel.taotao.R;
import com.landevel.view.facebook.SquareImageView;

import java.util.ArrayList;
import com.landevel.network.RestClient;

public class CommodityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private ArrayList<CommodityBean> commodities;
    /**
     * Package-visible so CommodityClickListener can call it.
     */
    ViewClickListener listener;
    /**
     * The one type code, returned for every position and checked in onCreateViewHolder. That
     * method's parameter shadows this field, which is why it is read there as this.viewType.
     */
    private final int viewType = 0;




    public CommodityAdapter(ArrayList<CommodityBean> commodities, ViewClickListener listener) {
        this.commodities = commodities;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is shown.
        return commodities == null ? 0 : commodities.size();
    }

    @Override
    public int getItemViewType(int position) {

        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof CommodityViewHolder){
            CommodityBean commodity = commodities.get(position);
            // A picture value of "p.png" loads from picHost followed by "smallMouthManage/p.png".
            Uri uri = Uri.parse(RestClient.picHost + "smallMouthManage/" + commodity.getPicture());
            ((CommodityViewHolder) holder).photo.setImageURI(uri);
            ((CommodityViewHolder) holder).name.setText(commodity.getGoodsName());
            ((CommodityViewHolder) holder).price.setText("￥" + commodity.getShopPrice());
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Stays null if viewType is anything but the single code above.
        RecyclerView.ViewHolder holder = null;
        if(viewType == this.viewType){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_commodity,null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            // Only the tapped view is passed on; no position or CommodityBean is attached to it
            // here.
            view.setOnClickListener(new CommodityClickListener(this));
            holder = new CommodityViewHolder(view);
        }
        return holder;
    }

    class CommodityViewHolder extends RecyclerView.ViewHolder {

        SquareImageView photo;
        TextView name;
        TextView price;

        public CommodityViewHolder(View view) {
            super(view);
            photo = (SquareImageView) view.findViewById(R.id.icon);
            name = (TextView) view.findViewById(R.id.name);
            price = (TextView) view.findViewById(R.id.price);

        }
    }
}
