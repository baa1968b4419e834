/*
 * Lists the coupons passed in the "coupons" extra, with usability already marked on each, and lets
 * SelectCouponItemListener return the tapped position. recyclerView and coupons are
 * package-visible so the listener can index the same list the adapter shows.
 */
package com.landevel.taotao;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.landevel.adapter.CouponAdapter2;
import com.landevel.bean.CouponBean;

import java.util.ArrayList;

/**
 * 选择优惠券：列出订单页算好可用与否的优惠券，返回所选的位置"pos"
 */
public class SelectCouponActivity extends BaseActivity {

    RecyclerView recyclerView;
    ArrayList<CouponBean> coupons;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_coupon);

        messageView = (TextView) findViewById(R.id.titleName);
        messageView.setText("选择优惠券");

        // Unchecked cast, so the extra must be an ArrayList of CouponBean. When the extra is
        // absent, coupons is null.
        coupons = (ArrayList<CouponBean>) getIntent().getSerializableExtra("coupons");
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The listener is built with this activity so it can reach recyclerView, coupons and
        // messageView.
        recyclerView.setAdapter(new CouponAdapter2(getApplicationContext(), coupons, new SelectCouponItemListener(this)));
    }
}
