/*
 * Shows the details of one order. onCreate binds the views, reads the order id from the intent and
 * places the scroll view under a LoadMoreHelper showing its loading state, then calls
 * loadOrderDetail. That method either shows a network error or sends the detail request, with this
 * activity handed to OrderDetailCallback. The retry listener also gets the activity, which is why
 * loadOrderDetail is package-visible. showOrder reads the order field, so order must be assigned
 * before it runs. It fills the labels and hides any time row whose value is empty.
 */
package com.landevel.taotao;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landevel.bean.OrderBean;
import com.landevel.network.RestClient;
import com.landevel.util.CommonUtils;
import com.landevel.view.loading.LoadMoreHelper;

import java.util.HashMap;
import java.util.Map;

public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.storeName)
    TextView storeName;
    @BindView(R.id.commodityList)
    RecyclerView commodityList;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.scoreText)
    TextView scoreText;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.fullcut)
    TextView fullcut;
    @BindView(R.id.coupon)
    TextView coupon;

    @BindView(R.id.scoreDesc)
    TextView scoreDesc;

    @BindView(R.id.orderSn)
    TextView orderSn;
    @BindView(R.id.orderTime)
    TextView orderTime;
    @BindView(R.id.payTime)
    TextView payTime;
    @BindView(R.id.deliveryTime)
    TextView deliveryTime;
    @BindView(R.id.preReceiveTime)
    TextView preReceiveTime;
    @BindView(R.id.bookingTime)
    TextView bookingTime;
    @BindView(R.id.box)
    ScrollView scrollView;
    /**
     * Created in onCreate around the scroll view; switches between the loading, network-error and
     * content states.
     */
    LoadMoreHelper statusView;

    private int orderId;

    /**
     * Package-visible and never assigned in this class; showOrder dereferences it with no null
     * check.
     */
    OrderBean order;

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        titleName.setText("订单详情");

        // Falls back to 0 when the extra is absent, and the request then sends orderId "0".
        orderId = getIntent().getIntExtra("id", 0);

        // The helper wraps scrollView before the first load so the loading and error states can
        // cover the content, and the retry listener can re-run loadOrderDetail.
        statusView = new LoadMoreHelper(this, scrollView);
        statusView.setRetryListener(new OrderDetailRetryListener(this));
        statusView.showLoading();
        loadOrderDetail();
    }

    final void loadOrderDetail() {
        // When the device is offline no request is made and only the error state is shown; the
        // retry path can call this method again.
        if (!CommonUtils.isNetworkAvailable(this)) {
            statusView.showNetworkError();
        } else {
            Map<String, String> parameters = new HashMap<>();
            // The int is sent as text, for example 42 becomes "42".
            parameters.put("orderId", orderId + "");
            RestClient.api().getOrderDetail(parameters).enqueue(new OrderDetailCallback(this));
        }
    }

    final void showOrder() {
        // A null or empty receiver falls back to the logged-in user's login name, which relies on
        // CommonUtils.getCurrentUser returning a user.
        if (order.getReceiveMan() == null || order.getReceiveMan().length() == 0)
            name.setText("收货人：" + CommonUtils.getCurrentUser().getLoginName());
        else
            name.setText("收货人：" + order.getReceiveMan());
        phone.setText(order.getReceivePhone());
        // A null or empty address shows the fixed self-pickup text instead of an address.
        if (order.getReceiveAddr() == null || order.getReceiveAddr().length() == 0)
            address.setText("收货地址：上门自提");
        else
            address.setText("收货地址：" + order.getReceiveAddr());
        storeName.setText(order.getShopName());
        price.setText("￥" + order.getPayAmount());
        // The points line always gets the "- " prefix. The description line appears only for a
        // positive points value, for example 100 points gives "100积分抵" followed by getPointsAmount
        // and "元"; zero or less hides the line.
        score.setText("- " + order.getPointsValue());
        if (order.getPointsValue() > 0)
            scoreDesc.setText(order.getPointsValue() + "积分抵" + order.getPointsAmount() + "元");
        else
            scoreDesc.setVisibility(View.GONE);
        orderSn.setText("订单编号：" + order.getOrderSn());
        orderTime.setText("订单生成时间：" + order.getOrderTime());
        // Each optional time row follows the same rule: null or empty hides it with GONE,
        // otherwise it gets its label. The else branch only sets text and does not set the row
        // visible again.
        if (order.getPayTime() == null || order.getPayTime().length() <= 0)
            payTime.setVisibility(View.GONE);
        else
            payTime.setText("订单支付时间：" + order.getPayTime());
        if (order.getDeliveryTime() == null || order.getDeliveryTime().length() <= 0)
            deliveryTime.setVisibility(View.GONE);
        else
            deliveryTime.setText("订单发货时间：" + order.getDeliveryTime());
        if (order.getReceiveTime() == null || order.getReceiveTime().length() <= 0)
            preReceiveTime.setVisibility(View.GONE);
        else
            preReceiveTime.setText("订单收货时间：" + order.getReceiveTime());
        if (order.getBookingTime() == null || order.getBookingTime().length() <= 0)
            bookingTime.setVisibility(View.GONE);
        else
            bookingTime.setText("订单预约时间：" + order.getBookingTime());
        // Both discounts are shown with a leading "- " even when they are zero.
        fullcut.setText("- " + order.getFullCutAmount());
        coupon.setText("- " + order.getCouponAmount());
    }
}
