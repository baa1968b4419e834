/*
 * Shows goods as rows of a network picture, a name and a price taken from the bean's discount
 * value, all with one view type. A row click reaches the ViewClickListener through
 * TimeLimitClickListener, carrying only the clicked view. Binding reads the bean at the row's
 * position from the list given to the constructor.
 */
package com.landevel.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landevel.bean.TimeLimitBean;
import com.landevel.listener.ViewClickListener;
import com.landevel.taotao.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;
import com.landevel.network.RestClient;

public class TimeLimitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<TimeLimitBean> items;
    /**
     * Package-private so TimeLimitClickListener can reach it.
     */
    ViewClickListener listener;

    public TimeLimitAdapter(List<TimeLimitBean> items, ViewClickListener listener){
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the XML root's layout params are lost and replaced on
        // the next line with full width and content height.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time_limit, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setOnClickListener(new TimeLimitClickListener(this));
        return new TimeLimitViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TimeLimitViewHolder) {
            // The image URI is picHost + "files/" + the bean's image path, e.g. "b.png" gives
            // picHost + "files/b.png". The price shows the discount value after ￥, e.g. 9.9 as
            // ￥9.9.
            TimeLimitBean bean = items.get(position);

            //使用Fresco加载网络图片
            Uri uri = Uri.parse(RestClient.picHost + "files/" + bean.getGoodsImage());
            ((TimeLimitViewHolder) holder).icon.setImageURI(uri);
            ((TimeLimitViewHolder) holder).name.setText(bean.getGoodsName());
            ((TimeLimitViewHolder) holder).price.setText("￥" + bean.getDiscountValue());
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return items == null ? 0 : items.size();
    }

    class TimeLimitViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView icon;
        TextView name, price;

        public TimeLimitViewHolder(View itemView) {
            super(itemView);
            icon = (SimpleDraweeView)itemView.findViewById(R.id.icon);
            name = (TextView)itemView.findViewById(R.id.name);
            price = (TextView)itemView.findViewById(R.id.price);
        }
    }
}
