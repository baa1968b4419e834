/*
 * Turns a button press inside an order row into an action on OrderListFragment: opening the detail
 * screen, cancelling, paying, opening DrawbackActivity, showing a QR code, or opening the comment
 * screen. DrawbackActivity and CommentOrderActivity are started for a result with codes 0 and 1.
 * OrderListFragment.onActivityResult turns those results into confirmation snackbars.
 */
package com.landevel.fragment;

import android.content.Intent;
import android.view.Window;

import com.landevel.bean.OrderBean;
import com.landevel.listener.IntTripleListener;
import com.landevel.taotao.CommentOrderActivity;
import com.landevel.taotao.DrawbackActivity;
import com.landevel.taotao.OrderDetailActivity;
import com.landevel.util.CommonUtils;
import com.landevel.view.dialog.QrCodeDialog;

/**
 * Routes a row button press by the button index and the order status.
 */
class OrderItemClickListener implements IntTripleListener {

    final OrderListFragment fragment;

    OrderItemClickListener(OrderListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onTripleChanged(int pos, int button, int status) {
        // Button 4 opens the detail screen whatever the status is. It is checked before any status
        // branch.
        if (button == 4) {
            Intent intent = new Intent(fragment.getActivity(), OrderDetailActivity.class);
            intent.putExtra("id", fragment.orderList.get(pos).getOrderid());
            fragment.startActivity(intent);
        } else if (status == 1) {
            // Status 1: button 0 records the row before cancelling, so CancelOrderCallback knows
            // which row to remove. Any other button opens the pay page with the order's code, id
            // and pay amount as text.
            if (button == 0) {
                // 取消订单
                fragment.clickedPosition = pos;
                fragment.cancelOrder(fragment.orderList.get(pos).getOrderid());
            } else {
                OrderBean orderBean = fragment.orderList.get(pos);
                fragment.openPayPage(orderBean.getOrderSn(), orderBean.getOrderid(), "" + orderBean.getPayAmount());

            }
        } else if (status == 2 || status == 3) {
            // Statuses 2 and 3 only show a snackbar, for any button other than 4.
            CommonUtils.showSnackbar(fragment.getActivity(), fragment.recyclerView, "暂时没有这个功能");
        } else if(status == 4) {
            // Status 4: button 0 opens DrawbackActivity with request code 0, and button 2 shows a
            // QR dialog built from the order code. Other buttons do nothing.
            if (button == 0) {
                Intent intent = new Intent(fragment.getActivity(), DrawbackActivity.class);
                intent.putExtra("pos", pos);
                intent.putExtra("orderId", fragment.orderList.get(pos).getOrderid());
                intent.putExtra("price", ""+fragment.orderList.get(pos).getPayAmount());
                fragment.startActivityForResult(intent, 0);
            } else if (button == 2) {
                QrCodeDialog dialog = new QrCodeDialog(fragment.getActivity(),
                        fragment.orderList.get(pos).getOrderSn());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.show();
            }
        } else if(status == 5 || status == 6) {
            // Statuses 5 and 6 open CommentOrderActivity with request code 1 for any button other
            // than 4. Statuses not listed here fall through with no action.
            Intent intent = new Intent(fragment.getActivity(), CommentOrderActivity.class);
            intent.putExtra("commodity", fragment.orderList.get(pos).getOrderGoodsId());
            intent.putExtra("pos", pos);
            intent.putExtra("orderId", fragment.orderList.get(pos).getOrderid());
            fragment.startActivityForResult(intent, 1);
        }

    }
}
