/*
 * Binds a list of commodities to a RecyclerView in one of two layouts: a detailed grid-mode row or
 * a compact list-mode row. The isGridMode flag alone picks the view type, so every row has the
 * same type, and toggleMode flips the flag. onCreateViewHolder inflates the matching layout and
 * holder, and onBindViewHolder fills the holder from the bean at that position. Taps on a whole
 * row reach clickListener through the item click listeners, and cart-button taps reach
 * cartListener, with the row position, through the cart click listeners.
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

public class CommodityAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Holds the caller's list by reference, so the caller's later edits show once a notify call
     * redraws the rows.
     */
    private ArrayList<CommodityBean> commodities;
    private int viewTypeGrid=0;
    private int viewTypeList=1;
    private Boolean isGridMode=true;
    /**
     * The item and cart click listener classes in this package read these two callbacks directly.
     */
    ViewClickListener clickListener;
    IntPairListener cartListener;

    public CommodityAdapter3(ArrayList<CommodityBean> commodities,ViewClickListener clickListener,IntPairListener cartListener){
        this.commodities=commodities;
        this.clickListener=clickListener;
        this.cartListener=cartListener;
    }

    public void toggleMode(){
        isGridMode=!isGridMode;
        // A full data-set change is needed because every row's view type changes, which makes all
        // holders be recreated.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position){
        if(isGridMode)
            return viewTypeGrid;
        return viewTypeList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,int viewType){
        // Stays null only if viewType matches neither constant, and getItemViewType returns only
        // those two.
        RecyclerView.ViewHolder viewHolder = null;

        if(viewType==viewTypeGrid){
            // Inflating with a null parent drops the root layout params, so the next line sets
            // match-parent width and wrap-content height explicitly.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_commodity_list,null);
            v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            // The row listener is attached once per inflated view, not on each bind, because it
            // needs no position.
            v.setOnClickListener(new ItemClickListener(this));
            viewHolder=new DetailViewHolder(v);
        }else if(viewType==viewTypeList){
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_commodity_list2,null);
            v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            v.setOnClickListener(new Item2ClickListener(this));
            viewHolder=new CompactViewHolder(v);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder,int position){
        if(viewHolder instanceof DetailViewHolder){
            // Each bind also gives the cart button a new listener holding this position, so a
            // recycled holder reports the row it now shows.
            CommodityBean bean=commodities.get(position);
            // The image URL is the picture host, then a fixed path segment, then the bean's
            // picture name.
            Uri uri=Uri.parse(RestClient.picHost + "smallMouthManage/"+bean.getPicture());
            ((DetailViewHolder) viewHolder).image.setImageURI(uri);
            ((DetailViewHolder) viewHolder).nameText.setText(bean.getGoodsName());
            ((DetailViewHolder) viewHolder).priceText.setText("￥"+bean.getPromotionPrice());
            ((DetailViewHolder) viewHolder).commentCountText.setText(bean.getRemarkNum()+"条评价");
            ((DetailViewHolder) viewHolder).valueText.setText("好评"+bean.getRate()+"%");
            ((DetailViewHolder) viewHolder).shopCartButton.setOnClickListener(new CartClickListener(this,position));
        }else if(viewHolder instanceof CompactViewHolder){
            CommodityBean bean=commodities.get(position);
            // Uses the same URL rule as the grid branch, but the compact row shows only image,
            // name, price and cart button.
            Uri uri=Uri.parse(RestClient.picHost + "smallMouthManage/"+bean.getPicture());
            ((CompactViewHolder) viewHolder).image.setImageURI(uri);
            ((CompactViewHolder) viewHolder).nameText.setText(bean.getGoodsName());
            ((CompactViewHolder) viewHolder).priceText.setText("￥"+bean.getPromotionPrice());
            ((CompactViewHolder) viewHolder).shopCartButton.setOnClickListener(new Cart2ClickListener(this,position));
        }
    }

    @Override
    public int getItemCount(){
        // A null list counts as zero rows.
        return commodities==null?0:commodities.size();
    }

    /**
     * Grid-mode holder whose view lookups run once per inflated view.
     */
    class DetailViewHolder extends RecyclerView.ViewHolder{
        SimpleDraweeView image;
        TextView nameText;
        TextView priceText;
        TextView commentCountText;
        TextView valueText;
        ImageView shopCartButton;
        public DetailViewHolder(View v){
            super(v);
            image = (SimpleDraweeView) v.findViewById(R.id.icon);
            nameText = (TextView)v.findViewById(R.id.name);
            priceText = (TextView)v.findViewById(R.id.price);
            commentCountText = (TextView)v.findViewById(R.id.commentCount);
            valueText = (TextView)v.findViewById(R.id.value);
            shopCartButton=(ImageView)v.findViewById(R.id.shopCart);
        }
    }

    /**
     * List-mode holder with a subset of the grid holder's views.
     */
    class CompactViewHolder extends RecyclerView.ViewHolder{
        SimpleDraweeView image;
        TextView nameText;
        TextView priceText;
        ImageView shopCartButton;
        public CompactViewHolder(View v){
            super(v);
            image = (SimpleDraweeView) v.findViewById(R.id.icon);
            nameText = (TextView)v.findViewById(R.id.name);
            priceText = (TextView)v.findViewById(R.id.price);
            shopCartButton=(ImageView)v.findViewById(R.id.shopCart);
        }
    }

}
