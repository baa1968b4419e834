/*
 * Lists flash-sale goods; each row shows an image, a name, a promotion price, remaining stock and
 * a status button. Each row's button label and background come from one adapter-wide killState
 * string, combined with that row's remaining stock. Row clicks go through SecondKillClickListener,
 * which reads the same killState and forwards the clicked view only while the sale is running.
 * killState starts as "0", so every row shows as ended until setKillState is called.
 */
package com.landevel.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landevel.bean.SecondKillBean;
import com.landevel.listener.ViewClickListener;
import com.landevel.taotao.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;
import com.landevel.network.RestClient;

/**
 * 秒杀
 */
public class SecondKillAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept by reference to the caller's list.
     */
    private List<SecondKillBean.DiscountGoodsEntity> entities;

    ViewClickListener listener;

    /**
     * Shared by every row and read by SecondKillClickListener. It must not be null, because both
     * call equals on it.
     */
    String killState="0";

    public SecondKillAdapter(List<SecondKillBean.DiscountGoodsEntity> entities, ViewClickListener listener) {
        this.entities=entities;
        this.listener=listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_second_kill, null);
        // With a null parent the root has no layout params, so full width and content height are
        // set explicitly.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The handler checks killState at click time, so a later setKillState takes effect without
        // creating new handlers.
        itemView.setOnClickListener(new SecondKillClickListener(this));
        return new SecondKillViewHolder(itemView);
    }

    /**
     * Sets the image, name and price, then picks the button label and background from killState
     * and stock. The remaining-count text is set last in every state; for example, quota 10 with 7
     * sold shows 剩余3份.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (! (holder instanceof SecondKillViewHolder)) return;


        // Each entity must carry a goods object, because the price is read through getGoods().
        SecondKillBean.DiscountGoodsEntity entity=entities.get(position);
        // The URI is built the same way as for order goods: picHost, then "smallMouthManage/",
        // then the image name.
        Uri uri = Uri.parse(RestClient.picHost + "smallMouthManage/" + entity.getGoodsImage());
        (((SecondKillViewHolder) holder).iconView).setImageURI(uri);
        (((SecondKillViewHolder) holder).nameView).setText(entity.getGoodsName());
        (((SecondKillViewHolder) holder).priceView).setText("￥"+entity.getGoods().getPromotionPrice());
        //剩余数量
        int leftNum=entity.getSaleQuota()-entity.getSaleCounts();

        //秒杀状态：0 已结束；1 秒杀中；其他 未开始
        if (killState.equals("0")) {
            (((SecondKillViewHolder) holder).buyButton).setText("已过期");
            (((SecondKillViewHolder) holder).buyButton).setBackgroundResource(R.drawable.shape_second_kill_ed);
        } else if (killState.equals("1")) {  //秒杀中
            // Only stock above zero counts as available. With quota 10 and 10 sold, leftNum is 0
            // and the button reads 已抢光. In states other than "1", stock is not checked.
            if (leftNum>0) {
                (((SecondKillViewHolder) holder).buyButton).setText("秒杀中");
                (((SecondKillViewHolder) holder).buyButton).setBackgroundResource(R.drawable.shape_second_kill_ing);
            } else {
                (((SecondKillViewHolder) holder).buyButton).setText("已抢光");
                (((SecondKillViewHolder) holder).buyButton).setBackgroundResource(R.drawable.shape_second_kill_ed);
            }
        } else {
            (((SecondKillViewHolder) holder).buyButton).setText("未开始");
            (((SecondKillViewHolder) holder).buyButton).setBackgroundResource(R.drawable.shape_second_kill_ed);
        }

        (((SecondKillViewHolder) holder).leftNumView).setText("剩余"+leftNum+"份");
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return entities==null?0:entities.size();
    }

    //设置秒杀状态：0 已结束；1 秒杀中；其他 未开始
    public void setKillState(String killState) {
        this.killState=killState;
        // Every row's button depends on the state, so all rows are rebound.
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's views once per created view.
     */
    class SecondKillViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView iconView;
        TextView nameView;
        TextView priceView;
        TextView buyButton;
        TextView leftNumView;

        public SecondKillViewHolder(View itemView) {
            super(itemView);
            iconView=(SimpleDraweeView) itemView.findViewById(R.id.icon);
            nameView=(TextView) itemView.findViewById(R.id.name);
            priceView=(TextView) itemView.findViewById(R.id.price);
            buyButton=(TextView) itemView.findViewById(R.id.buy);
            leftNumView=(TextView) itemView.findViewById(R.id.leftNum);
        }
    }
}
