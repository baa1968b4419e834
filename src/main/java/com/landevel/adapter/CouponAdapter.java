/*
 * Shows coupons in two layouts chosen by coupon type: type 1 becomes a cash coupon row, and any
 * other type becomes a discount coupon row that adds a minimum-spend line. Each row's text button
 * shows whether the coupon can be used. A tap reports the pair (current adapter position, position
 * at bind time) to the IntPairListener. The cash row uses CouponUseClickListener and the discount
 * row uses CouponDetailClickListener; both send the same pair.
 */
package com.landevel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landevel.bean.CouponBean;
import com.landevel.listener.IntPairListener;
import com.landevel.taotao.R;

import java.util.ArrayList;

/**
 * 优惠券列表的适配器
 */

@Deprecated
public class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    IntPairListener listener;
    private ArrayList<CouponBean> coupons;
    /**
     * View type ids; getItemViewType returns only these two values.
     */
    private int viewTypeOne = 1;
    private int viewTypeTwo = 2;

    public CouponAdapter(ArrayList<CouponBean> coupons, IntPairListener listener) {
        this.coupons = coupons;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, couponType 1 gives viewTypeOne; 2, 0 or any other value gives viewTypeTwo.
        return coupons.get(position).getCouponType() == 1 ? viewTypeOne : viewTypeTwo;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Only the two ids above are ever returned as view types, so one of these branches always
        // runs and the holder is not null.
        if (viewType == viewTypeOne) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon_list, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new CashCouponViewHolder(view);
        } else if (viewType == viewTypeTwo) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon_list2, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new DiscountCouponViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder class picks the binding branch, and it always matches the layout chosen in
        // onCreateViewHolder for this position's type.
        if (holder instanceof CashCouponViewHolder) {
            CouponBean bean = coupons.get(position);
            ((CashCouponViewHolder) holder).name.setText("￥" + bean.getDenomination() + "淘淘现金券");
            ((CashCouponViewHolder) holder).time.setText("有效日期" + bean.getEndTime() + "截止");
            // Useable only changes the button label; the click listener below is attached either
            // way.
            if (bean.getUseable()) {
                ((CashCouponViewHolder) holder).button.setText("点击使用");
            } else {
                ((CashCouponViewHolder) holder).button.setText("不能使用");
            }
            ((CashCouponViewHolder) holder).button.setOnClickListener(new CouponUseClickListener(this, holder, position));
        } else if (holder instanceof DiscountCouponViewHolder) {
            CouponBean bean = coupons.get(position);
            ((DiscountCouponViewHolder) holder).name.setText("￥" + bean.getDenomination() + "淘淘抵金券");
            ((DiscountCouponViewHolder) holder).time.setText("有效日期" + bean.getEndTime() + "截止");
            if (bean.getUseable()) {
                ((DiscountCouponViewHolder) holder).button.setText("点击使用");
            } else {
                ((DiscountCouponViewHolder) holder).button.setText("不能使用");
            }
            ((DiscountCouponViewHolder) holder).desc.setText("满" + bean.getRange() + "使用");
            ((DiscountCouponViewHolder) holder).button.setOnClickListener(new CouponDetailClickListener(this, holder, position));
        }
    }

    @Override
    public int getItemCount() {
        // The coupons list must not be null, since size is called on it directly.
        return coupons.size();
    }

    class DiscountCouponViewHolder extends RecyclerView.ViewHolder {
        TextView name, desc, time, button;

        public DiscountCouponViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            desc = (TextView) view.findViewById(R.id.desc);
            time = (TextView) view.findViewById(R.id.time);
            button = (TextView) view.findViewById(R.id.button);
        }
    }

    class CashCouponViewHolder extends RecyclerView.ViewHolder {
        TextView name, time, button;

        public CashCouponViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            time = (TextView) view.findViewById(R.id.time);
            button = (TextView) view.findViewById(R.id.button);
        }
    }
}
