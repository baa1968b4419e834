/*
 * Shows coupons in two layouts, chosen per row by coupon type. Type 1 uses the first layout, with
 * price and end date. Any other type uses the second layout, which adds a text built from the
 * range and denomination. When getHaved() equals "1", both layouts switch to a gray colour, and
 * the second layout also uses a gray inner shape. Clicks on either kind of row reach the same
 * itemListener with the clicked view, through FirstCouponClickListener or
 * SecondCouponClickListener. The context passed to the constructor resolves the colours and
 * drawables.
 */
package com.landevel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landevel.bean.CouponBean;
import com.landevel.listener.ViewClickListener;
import com.landevel.taotao.R;

import java.util.ArrayList;

public class CouponAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private ArrayList<CouponBean> coupons;
    private Context context;
    ViewClickListener itemListener;
    /**
     * getItemViewType reports 1 for coupon type 1 and 2 for every other coupon type, so coupon
     * types 2 and 3 both map to the second layout.
     */
    private int firstViewType = 1;
    private int secondViewType = 2;

    public CouponAdapter2(Context context, ArrayList<CouponBean> coupons, ViewClickListener itemListener){
        this.context = context;
        this.coupons = coupons;
        this.itemListener = itemListener;
    }
    @Override
    public int getItemViewType(int position) {
        // The list must be non-null; each row reports its own type, so first and second holders
        // are recycled in separate pools.
        return coupons.get(position).getCouponType() == 1 ? firstViewType : secondViewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if(viewType == firstViewType){
            // A null root at inflation drops the layout root's size, hence the explicit
            // full-width, content-height params.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_coupon_changed, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            view.setOnClickListener(new FirstCouponClickListener(this));
            holder = new FirstCouponViewHolder(view);
        }else if(viewType == secondViewType){
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_coupon_changed2, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            view.setOnClickListener(new SecondCouponClickListener(this));
            holder = new SecondCouponViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof FirstCouponViewHolder){
            // The denomination becomes text by concatenation with an empty string, so 10 shows
            // "10"; the time line wraps the end time in fixed text.
            CouponBean bean = coupons.get(position);
            ((FirstCouponViewHolder)holder).price.setText("" + bean.getDenomination());
            ((FirstCouponViewHolder)holder).time.setText("有效日期" + bean.getEndTime() + "截止");
            // getHaved() must be non-null; only an exact "1" picks the gray colour, and any other
            // value gets the cash colour.
            if(bean.getHaved().equals("1")) ((FirstCouponViewHolder)holder).background.setBackgroundColor(context.getResources().getColor(R.color.second_text_color));
            else ((FirstCouponViewHolder)holder).background.setBackgroundColor(context.getResources().getColor(R.color.coupon_cash_color));
        }else if(holder instanceof SecondCouponViewHolder){
            // The description line below places the range and then the denomination inside fixed
            // text; e.g. range 100 and denomination 10 appear in that order.
            CouponBean bean = coupons.get(position);
            ((SecondCouponViewHolder)holder).price.setText("" + bean.getDenomination());
            ((SecondCouponViewHolder)holder).time.setText("有效日期" + bean.getEndTime() + "截止");
            ((SecondCouponViewHolder)holder).description.setText("满" + bean.getRange() + "减" + bean.getDenomination());
            // Both backgrounds are set in each branch, so a recycled holder never keeps the other
            // state's look.
            if(bean.getHaved().equals("1")) {
                ((SecondCouponViewHolder) holder).background.setBackgroundColor(context.getResources().getColor(R.color.second_text_color));
                ((SecondCouponViewHolder)holder).secondaryBackground.setBackground(context.getResources().getDrawable(R.drawable.shape_discount_gray));
            }
            else {
                ((SecondCouponViewHolder) holder).background.setBackgroundColor(context.getResources().getColor(R.color.coupon_discount_color));
                ((SecondCouponViewHolder)holder).secondaryBackground.setBackground(context.getResources().getDrawable(R.drawable.shape_white));
            }

        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since it is read with no null check.
        return coupons.size();
    }

    class FirstCouponViewHolder extends RecyclerView.ViewHolder {
        TextView price, time;
        LinearLayout background;
        public FirstCouponViewHolder(View view) {
            super(view);
            price = (TextView)view.findViewById(R.id.price);
            time = (TextView)view.findViewById(R.id.time);
            background = (LinearLayout)view.findViewById(R.id.bg);
        }
    }
    /**
     * Holder for the second layout; bg is the outer background and bg2 the inner one.
     */
    class SecondCouponViewHolder extends RecyclerView.ViewHolder {
        TextView price, description, time;
        LinearLayout background, secondaryBackground;
        public SecondCouponViewHolder(View view) {
            super(view);
            price = (TextView)view.findViewById(R.id.price);
            description = (TextView)view.findViewById(R.id.desc);
            time = (TextView)view.findViewById(R.id.time);
            background = (LinearLayout)view.findViewById(R.id.bg);
            secondaryBackground = (LinearLayout)view.findViewById(R.id.bg2);
        }
    }
}
