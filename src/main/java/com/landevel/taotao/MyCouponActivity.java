/*
 * Loads the user's coupons once, on create, into a list shared with CouponAdapter2, and
 * MyCouponListCallback fills that list. LoadMoreHelper wraps the list view and switches it between
 * the loading, content, error and network-error views. Its retry and the rule button each get
 * their own listener class.
 */
package com.landevel.taotao;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.landevel.adapter.CouponAdapter2;
import com.landevel.bean.CouponBean;
import com.landevel.network.RestClient;
import com.landevel.util.CommonUtils;
import com.landevel.view.loading.LoadMoreHelper;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The coupons the user has claimed. With none, the list's empty view leads to the coupon centre.
 */
public class MyCouponActivity extends BaseActivity {
    SuperRecyclerView recyclerView;
    ArrayList<CouponBean> coupons;
    CouponAdapter2 adapter;
    LoadMoreHelper statusLayout;

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon);

        initViews();
        // The helper wraps recyclerView, so initViews has to run first to create it.
        statusLayout = new LoadMoreHelper(this, recyclerView);
        statusLayout.setRetryListener(new CouponRetryClickListener(this));
        statusLayout.showLoading();
        // Runs after showLoading, so the loading view stays until the callback picks content or
        // error.
        loadCoupons();
    }

    final void loadCoupons() {
        // Offline, the network-error view shows and no request is made.
        if (!CommonUtils.isNetworkAvailable(this)) {
            statusLayout.showNetworkError();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("userId", "" + CommonUtils.getCurrentUser().getUserId());
        RestClient.api().getMyCouponList(params).enqueue(new MyCouponListCallback(this));
    }

    private void initViews() {
        messageView = (TextView) findViewById(R.id.titleName);
        messageView.setText("我的优惠券");
        findViewById(R.id.rule).setOnClickListener(new CouponRuleClickListener(this));
        recyclerView = (SuperRecyclerView) findViewById(R.id.recyclerView);
        coupons = new ArrayList<>();
        // The coupons list is the same object the callback appends to, so notifying the adapter is
        // enough to show the new rows.
        adapter = new CouponAdapter2(getApplicationContext(), coupons, new CouponEmptyListener(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /** android:onClick of the empty view (layout_my_coupon_empty). */
    public void toCouponCenter(View view) {
        // The method must stay public and take a single View, because android:onClick looks it up
        // by name and that signature.
        startActivity(new Intent(this, CouponListActivity.class));
    }
}
