/*
 * Tap handler for the coupon list. A coupon whose getHaved() is "1" is already claimed and gets a
 * warning. Otherwise the tapped position is stored in activity.position, where
 * CouponReceiveCallback reads it, before receiveCoupon() is called.
 */
package com.landevel.taotao;

import android.view.View;

import com.landevel.listener.ViewClickListener;
import com.landevel.util.CommonUtils;

class CouponItemClickListener implements ViewClickListener {
    
    final CouponListActivity activity;

    CouponItemClickListener(CouponListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View view) {
        int position = activity.recyclerView.getChildAdapterPosition(view);
        if (activity.coupons.get(position).getHaved().equals("1"))
            CommonUtils.showSnackbar(activity.getApplicationContext(), activity.messageView, "请勿重复领取");
        else {
            activity.position = position;
            activity.receiveCoupon();
        }
    }
}
