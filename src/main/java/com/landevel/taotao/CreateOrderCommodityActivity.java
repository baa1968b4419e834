/*
 * Lists every item of the order being confirmed, taken from the cart items that
 * CreateOrderActivity passes as "data". The list is set up once in onCreate, with a vertical
 * layout and dividers between rows. Item events go to CreateOrderCommodityItemListener, which is
 * given this activity. Nothing is fetched here; the screen shows only what the intent carried.
 */
package com.landevel.taotao;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import com.landevel.adapter.OrderCommodityListAdapter;
import com.landevel.bean.CartListBean;
import com.landevel.view.recyclerview.DividerItemDecoration;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;

/**
 * 订单商品清单
 */
public class CreateOrderCommodityActivity extends BaseActivity {

    SuperRecyclerView recyclerView;
    ArrayList<CartListBean> cartItems;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_order_commodity);

        messageView = (TextView) findViewById(R.id.titleName);
        messageView.setText("商品清单");

        // The list comes back from the intent as a Serializable and is cast unchecked; the adapter
        // reads it directly.
        cartItems = (ArrayList<CartListBean>) getIntent().getSerializableExtra("data");
        recyclerView = (SuperRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(new OrderCommodityListAdapter(this, cartItems, new CreateOrderCommodityItemListener(this)));
    }
}
