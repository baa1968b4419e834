/*
 * Turns a tapped coupon row into a result. An unusable coupon shows a snackbar and the screen
 * stays open. A usable one finishes the screen with its position in "pos".
 */
package com.landevel.taotao;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.landevel.listener.ViewClickListener;
import com.landevel.util.CommonUtils;

class SelectCouponItemListener implements ViewClickListener {
    final SelectCouponActivity activity;

    SelectCouponItemListener(SelectCouponActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onViewClick(View view) {
        // The adapter position is used directly as an index into coupons, so the list and the
        // adapter must stay in the same order.
        int position = activity.recyclerView.getChildAdapterPosition(view);
        if (!activity.coupons.get(position).getUseable()) {
            CommonUtils.showSnackbar(activity.getApplicationContext(), activity.messageView, "优惠券不可用");
        } else {
            Intent intent = new Intent();
            intent.putExtra("pos", position);
            // The caller receives "pos" in the data together with RESULT_CANCELED as the result
            // code.
            activity.setResult(Activity.RESULT_CANCELED, intent);
            activity.finish();
        }
    }
}
