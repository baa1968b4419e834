/*
 * Shows collected goods as swipeable rows on BaseSwipeAdapter, each with a delete panel pulled out
 * from the right edge. Each MyCollectBean is unwrapped to its CommodityBean. That bean's picture
 * name, appended to RestClient.picHost, gives the image Uri, and its name, promotion price, review
 * count and rating fill the text fields. Taps on the delete panel and on the row go to the shared
 * IntPairListener through CollectDeleteClickListener and CollectItemClickListener, with the
 * holder's current position.
 */
package com.landevel.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landevel.bean.CommodityBean;
import com.landevel.bean.MyCollectBean;
import com.landevel.listener.IntPairListener;
import com.landevel.taotao.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.malinskiy.superrecyclerview.swipe.BaseSwipeAdapter;
import com.malinskiy.superrecyclerview.swipe.SwipeLayout;

import java.util.ArrayList;
import com.landevel.network.RestClient;

public class CollectAdapter extends BaseSwipeAdapter{

    private ArrayList<MyCollectBean> collects;
    /**
     * Package-visible so the two click listener classes can reach it.
     */
    IntPairListener listener;
    private Context context;

    /**
     * Public and static so the click listeners can keep a reference to it. The swipeLayout field
     * comes from BaseSwipeableViewHolder.
     */
    public static class CollectViewHolder extends BaseSwipeableViewHolder{

        SimpleDraweeView icon;
        TextView name;
        TextView price;
        TextView commentCount;
        TextView value;
        public LinearLayout delete;
        public LinearLayout item;

        public CollectViewHolder(View view) {
            super(view);
            icon = (SimpleDraweeView) view.findViewById(R.id.icon);
            name = (TextView) view.findViewById(R.id.name);
            price = (TextView) view.findViewById(R.id.price);
            commentCount = (TextView) view.findViewById(R.id.commentCount);
            value = (TextView) view.findViewById(R.id.value);
            delete = (LinearLayout) view.findViewById(R.id.delete);
            item = (LinearLayout) view.findViewById(R.id.item);
        }
    }

    /**
     * Both bind overloads route to bindViewHolder, so the same filling and base swipe binding run
     * whichever one the framework calls.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((CollectViewHolder)holder, position);
    }

    @Override
    public void onBindViewHolder(BaseSwipeableViewHolder holder, int position) {
        bindViewHolder((CollectViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       return createCollectViewHolder(parent, viewType);
    }

    public CollectAdapter(Context context, ArrayList<MyCollectBean> collects, IntPairListener listener) {
        this.context = context;
        this.collects = collects;
        this.listener = listener;
    }

    public CollectViewHolder createCollectViewHolder(ViewGroup parent, int viewType) {
            //inflate your layout and pass it to view holder's constructor
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_collect_swipeable, parent, false);
            CollectViewHolder viewHolder = new CollectViewHolder(v); //view holder for standard items
            SwipeLayout swipeLayout = viewHolder.swipeLayout;
            // Set once per holder and kept when the holder is recycled.
            swipeLayout.setDragEdge(SwipeLayout.DragEdge.Right);
            swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);

            // The listeners keep the holder and read its position only when tapped, so the index
            // they report is the current one.
            viewHolder.delete.setOnClickListener(new CollectDeleteClickListener(this, viewHolder));
            viewHolder.item.setOnClickListener(new CollectItemClickListener(this, viewHolder));
            return viewHolder;
    }

    public void bindViewHolder(CollectViewHolder holder, int position) {
        // Keep this call: the base adapter's own binding for the swipe holder runs only from here.
        super.onBindViewHolder(holder, position);
        // Only the wrapped goods bean is displayed; nothing else of the collect record reaches the
        // row.
        CommodityBean commodity = collects.get(position).getGoodsBean();
        // A picture value of "a.jpg" gives picHost followed by "smallMouthManage/a.jpg".
        Uri uri = Uri.parse(RestClient.picHost + "smallMouthManage/" + commodity.getPicture());
        holder.icon.setImageURI(uri);
        holder.name.setText(commodity.getGoodsName());
        // Promotion price with a yuan sign, where the home goods list uses the shop price.
        holder.price.setText("￥" + commodity.getPromotionPrice());
        // A remark count of 12 shows as "12条评价", and a rate of 98 as "好评98%".
        holder.commentCount.setText(commodity.getRemarkNum() + "条评价");
        holder.value.setText("好评" + commodity.getRate() + "%");
    }

    @Override
    public int getItemCount() {
        return collects.size();
    }

    @Override
    public long getItemId(int position) {
        // IDs are the positions themselves, so an item's ID shifts when rows above it are removed.
        return position;
    }

}
