/*
 * Shows a product list in one of two row layouts, list or grid, with one view type for the whole
 * list at a time. toggleLayout flips the listMode flag and rebinds every row, and because
 * getItemViewType reads that flag, the RecyclerView then asks onCreateViewHolder for holders of
 * the new type. Row clicks go through ListClickListener or GridClickListener to itemListener with
 * the clicked view. Cart-button clicks go through ListCartClickListener or GridCartClickListener
 * to positionListener with the bound position and 0. Only the list layout shows the comment count
 * and rating text.
 */
package com.landevel.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landevel.bean.CommodityBean;
import com.landevel.listener.IntPairListener;
import com.landevel.listener.ViewClickListener;
import com.landevel.taotao.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import com.landevel.network.RestClient;

public class CommodityAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Held by reference; getItemCount treats null as empty, but binding needs it to be non-null.
     */
    private ArrayList<CommodityBean> commodities;
    /**
     * The two view types getItemViewType returns.
     */
    private int listViewType = 0;
    private int gridViewType = 1;
    /**
     * Starts in list mode, and toggleLayout is the only place that changes it.
     */
    private Boolean listMode = true;
    ViewClickListener itemListener;
    IntPairListener positionListener;
    public CommodityAdapter2(ArrayList<CommodityBean> commodities, ViewClickListener itemListener, IntPairListener positionListener){
        this.commodities = commodities;
        this.itemListener = itemListener;
        this.positionListener = positionListener;
    }

    /**
     * notifyDataSetChanged is needed because no item changed, only the type each row reports;
     * without it, rows already on screen would keep the old layout.
     */
    public void toggleLayout(){
        listMode = !listMode;
        notifyDataSetChanged();
    }
    @Override
    public int getItemViewType(int position) {
        return listMode ? listViewType : gridViewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Null is returned only for a type other than the two fields, and getItemViewType never
        // reports one.
        RecyclerView.ViewHolder holder = null;
        if(viewType == listViewType){
            // Inflated without a root, so the root's own size attributes are lost and full-width,
            // content-height params are set in their place.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_commodity_list, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            view.setOnClickListener(new ListClickListener(this));
            holder = new ListViewHolder(view);
        }else if(viewType == gridViewType){
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_commodity_list2, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            view.setOnClickListener(new GridClickListener(this));
            holder = new GridViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ListViewHolder){
            CommodityBean bean = commodities.get(position);
            // The image URI is RestClient.picHost2, then smallMouthManage/, then the picture name;
            // e.g. "p.png" ends in smallMouthManage/p.png. Below, the rate goes before a percent
            // sign, so a rate of 98 ends in "98%". The cart listener is rebuilt on each bind
            // because it captures the position.
            Uri icon = Uri.parse(RestClient.picHost2 + "smallMouthManage/" + bean.getPicture());
            ((ListViewHolder)holder).icon.setImageURI(icon);
            ((ListViewHolder)holder).name.setText(bean.getGoodsName());
            ((ListViewHolder)holder).price.setText("￥" + bean.getPromotionPrice());
            ((ListViewHolder)holder).commentCount.setText(bean.getRemarkNum() + "条评价");
            ((ListViewHolder) holder).rating.setText("好评" + bean.getRate() + "%");
            ((ListViewHolder)holder).cartButton.setOnClickListener(new ListCartClickListener(this, position));
        }else if(holder instanceof GridViewHolder){
            CommodityBean bean = commodities.get(position);
            // As in the list branch, the cart listener is rebuilt here so it carries the position
            // from the latest bind.
            Uri icon = Uri.parse(RestClient.picHost2 + "smallMouthManage/" + bean.getPicture());
            ((GridViewHolder)holder).icon.setImageURI(icon);
            ((GridViewHolder)holder).name.setText(bean.getGoodsName());
            ((GridViewHolder)holder).price.setText("￥" + bean.getPromotionPrice());
            ((GridViewHolder)holder).cartButton.setOnClickListener(new GridCartClickListener(this, position));
        }
    }

    @Override
    public int getItemCount() {
        return commodities == null ? 0 : commodities.size();
    }

    /**
     * Holder for the list layout; rating reads the view with id value and cartButton the one with
     * id shopCart.
     */
    class ListViewHolder extends RecyclerView.ViewHolder {
        TextView name, price, commentCount, rating;
        SimpleDraweeView icon;
        ImageView cartButton;
        public ListViewHolder(View view) {
            super(view);
            icon = (SimpleDraweeView)view.findViewById(R.id.icon);
            name = (TextView)view.findViewById(R.id.name);
            price = (TextView)view.findViewById(R.id.price);
            commentCount = (TextView)view.findViewById(R.id.commentCount);
            rating = (TextView)view.findViewById(R.id.value);
            cartButton = (ImageView)view.findViewById(R.id.shopCart);
        }
    }
    class GridViewHolder extends RecyclerView.ViewHolder {
        TextView name, price;
        SimpleDraweeView icon;
        ImageView cartButton;
        public GridViewHolder(View view) {
            super(view);
            icon = (SimpleDraweeView)view.findViewById(R.id.icon);
            name = (TextView)view.findViewById(R.id.name);
            price = (TextView)view.findViewById(R.id.price);
            cartButton = (ImageView)view.findViewById(R.id.shopCart);
        }
    }
}
