/*
 * Handles the buy action on a flash-sale row of SecondKillFragment. If stock remains and the user
 * is logged in, it opens order creation with a one-item cart for that product. A logged-out user
 * gets a snackbar instead.
 */
package com.landevel.fragment;

import android.content.Intent;
import android.view.View;

import com.landevel.bean.CartListBean;
import com.landevel.bean.CommodityBean;
import com.landevel.bean.SecondKillBean;
import com.landevel.listener.ViewClickListener;
import com.landevel.taotao.CreateOrderActivity;
import com.landevel.util.CommonUtils;

import java.util.ArrayList;

class SecKillBuyListener implements ViewClickListener {

    final SecondKillFragment fragment;

    SecKillBuyListener(SecondKillFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewClick(View view) {
        // The row view maps to its adapter position, which indexes discountGoods.
        int selectedPosition = fragment.recyclerView.getChildAdapterPosition(view);
        CommodityBean commodity = fragment.discountGoods.get(selectedPosition).getGoods();
        // Remaining stock is the quota minus the number sold, as on the row; at zero or below the
        // click does nothing and shows no message.
        int quota = fragment.discountGoods.get(selectedPosition).getSaleQuota() - fragment.discountGoods.get(selectedPosition).getSaleCounts();
        // For example, a quota of 10 with 7 sold leaves 3 and the purchase proceeds; 10 with 10
        // sold leaves 0.
        if (quota > 0) {
            if (CommonUtils.isLoggedIn()) {
                // The order screen receives a list of one cart entry with quantity 1, carrying the
                // product and its picture, plus the promotion price as a string in the price
                // extra.
                ArrayList<CartListBean> commoditys = new ArrayList<>();
                CartListBean cart = new CartListBean();
                cart.setNum(1);
                cart.setGoods(commodity);
                cart.setPicPath(commodity.getPicture());
                commoditys.add(cart);
                Intent intent = new Intent(fragment.getActivity(), CreateOrderActivity.class);
                intent.putExtra("data", commoditys);
                intent.putExtra("price", commodity.getPromotionPrice() + "");
                fragment.startActivity(intent);
            } else {
                CommonUtils.showSnackbar(fragment.getActivity(), fragment.recyclerView, "请登录");
            }
        }
    }
}
