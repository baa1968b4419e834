/*
 * Lists the goods of one order; each row shows a remote image, a name, a promotion price and a
 * quantity. Each row gets one click handler when it is created, and that handler forwards the
 * clicked view to the ViewClickListener. OrderAdapter supplies an OrderCommodityCallback as that
 * listener, so a goods click becomes an order-level event with type 4. View creation goes through
 * buildHolder, which is public and returns the concrete holder type.
 */
package com.landevel.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landevel.bean.CommodityBean;
import com.landevel.listener.ViewClickListener;
import com.landevel.taotao.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import com.landevel.network.RestClient;

public class OrderCommodityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<CommodityBean> commodities;
    private Context context;

    ViewClickListener listener;

    public OrderCommodityAdapter(Context context, ArrayList<CommodityBean> commodities, ViewClickListener listener) {
        this.context=context;
        this.commodities=commodities;
        this.listener=listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {
        return buildHolder(viewGroup, itemType);
    }

    /**
     * Inflates against the parent without attaching to it, then replaces the root's params with
     * full width and content height.
     */
    public CommodityViewHolder buildHolder(ViewGroup viewGroup, int itemType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_order_commodity_list, viewGroup, false);
        itemView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The handler is created once per view and carries no position; the listener receives only
        // the clicked view.
        itemView.setOnClickListener(new OrderCommodityClickListener(this));

        return new CommodityViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (! (holder instanceof CommodityViewHolder)) return;

        CommodityBean bean=commodities.get(position);
        // The image URI is RestClient.picHost, then "smallMouthManage/", then the picture name,
        // with no separator added after picHost. For example, picture "a.jpg" gives picHost +
        // "smallMouthManage/a.jpg". The quantity text puts two spaces after the X, so num 3 shows
        // as "X  3".
        Uri uri = Uri.parse(RestClient.picHost + "smallMouthManage/" + bean.getPicture());
        (((CommodityViewHolder) holder).iconView).setImageURI(uri);
        (((CommodityViewHolder) holder).nameView).setText(bean.getGoodsName());
        (((CommodityViewHolder) holder).priceView).setText("￥"+bean.getPromotionPrice());
        (((CommodityViewHolder) holder).numberView).setText("X  "+bean.getNum());

    }

    @Override
    public int getItemCount() {
        // There is no null check here, so commodities must be non-null whenever the list asks for
        // its size.
        return commodities.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, so the id a row has changes whenever rows shift.
        return position;
    }

    /**
     * Static and public, so code outside the adapter can name it as buildHolder's return type.
     */
    public static class CommodityViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView iconView;
        TextView nameView;
        TextView priceView;
        TextView numberView;

        public CommodityViewHolder(View itemView) {
            super(itemView);
            iconView=(SimpleDraweeView) itemView.findViewById(R.id.icon);
            nameView=(TextView) itemView.findViewById(R.id.name);
            priceView=(TextView) itemView.findViewById(R.id.price);
            numberView=(TextView) itemView.findViewById(R.id.number);
        }
    }
}
