/*
 * Lists the coupons the logged-in user can take in the current shop and lets one be received.
 * onCreate builds the list and loads it; the response goes to CouponListCallback, which fills
 * coupons. A tap is handled by CouponItemClickListener. receiveCoupon then reads the coupon at the
 * position field, so position must hold a valid index into coupons before it runs.
 */
package com.landevel.taotao;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.landevel.adapter.CouponAdapter2;
import com.landevel.bean.CouponBean;
import com.landevel.network.RestClient;
import com.landevel.util.CommonUtils;
import com.landevel.util.MyApplication;
import com.landevel.view.loading.LoadMoreHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CouponListActivity extends BaseActivity{
    RecyclerView recyclerView;
    ArrayList<CouponBean> coupons;
    CouponAdapter2 couponAdapter;
    LoadMoreHelper loadingView;

    /* 要领取的优惠券位置 */
    int position;

    ProgressDialog progressDialog;

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_list);

        initViews();
        loadingView = new LoadMoreHelper(this,recyclerView);
        loadingView.setRetryListener(new CouponListRetryListener(this));
        loadingView.showLoading();
        loadCoupons();
    }
    final void loadCoupons(){
        // When offline, only the network error view is shown.
        if (!CommonUtils.isNetworkAvailable(this)) {
            loadingView.showNetworkError();
            return;
        }
        Map<String,String> params = new HashMap<>();
        // Needs a logged-in user; the shop id comes from the application.
        params.put("userId", ""+CommonUtils.getCurrentUser().getUserId());
        params.put("shopId", "" + MyApplication.getInstance().getShopId());
        RestClient.api().getCouponList(params).enqueue(new CouponListCallback(this));
    }

    private void initViews(){
        messageView = (TextView)findViewById(R.id.titleName);
        messageView.setText("领取优惠券");
        recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        coupons = new ArrayList<>();
        // The adapter is built over the same coupons list that the load callback fills.
        couponAdapter = new CouponAdapter2(getApplicationContext(),coupons,new CouponItemClickListener(this));
        recyclerView.setAdapter(couponAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    /* 领取优惠券 */
    final void receiveCoupon(){
        // The dialog is created once and reused. It cannot be cancelled, so it stays up until code
        // closes it.
        if (progressDialog==null){
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("正在领取...");
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
        Map<String,String> params = new HashMap<>();
        params.put("userId", ""+CommonUtils.getCurrentUser().getUserId());
        // The selected coupon's id is sent under the "cartId" key.
        params.put("cartId",""+coupons.get(position).getId());
        RestClient.api().getCoupon(params).enqueue(new CouponReceiveCallback(this));
    }
}
