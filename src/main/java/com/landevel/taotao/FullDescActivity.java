/*
 * Lists the shop's full-reduction promotion goods and lets each be added to the cart. onCreate
 * builds the list, then LoadMoreHelper shows a loading state while loadData requests goods for the
 * current shop id, and FullDescCallback handles the reply. A retry goes through
 * FullDescClickListener. addCart sets isAddingCart and sends one unit of the chosen goods for the
 * current user.
 */
package com.landevel.taotao;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.landevel.adapter.CommodityAdapter2;
import com.landevel.bean.CommodityBean;
import com.landevel.network.RestClient;
import com.landevel.util.CommonUtils;
import com.landevel.util.MyApplication;
import com.landevel.view.loading.LoadMoreHelper;
import com.landevel.view.recyclerview.DividerItemDecoration;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 满减活动
 */
public class FullDescActivity extends BaseActivity {

    RecyclerView recyclerView;
    ArrayList<CommodityBean> commodities;
    CommodityAdapter2 goodsAdapter;
    /**
     * Created after initViews because it needs recyclerView.
     */
    LoadMoreHelper loader;
    SimpleDraweeView icon;

    /**
     * Set to true by addCart and cleared elsewhere.
     */
    Boolean isAddingCart = false;

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_desc);

        initViews();

        loader = new LoadMoreHelper(this, recyclerView);
        loader.setRetryListener(new FullDescClickListener(this));
        loader.showLoading();


        loadData();

    }

    /**
     * 获取数据
     */
    final void loadData() {
        // Without a network connection, the error view is shown and no request is sent.
        if (!CommonUtils.isNetworkAvailable(getApplicationContext())) {
            loader.showNetworkError();
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("shopId", "" + MyApplication.getInstance().getShopId());

        RestClient.api().getFullDesc(map).enqueue(new FullDescCallback(this));
    }

    private void initViews() {
        messageView = (TextView) findViewById(R.id.titleName);
        messageView.setText("满减活动");

        icon = (SimpleDraweeView) findViewById(R.id.icon);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        commodities = new ArrayList<>();
        // The adapter fills from the same list instance and receives separate listeners for item
        // clicks and item actions.
        goodsAdapter = new CommodityAdapter2(commodities, new FullDescItemListener(this), new FullDescItemActionListener(this));
        recyclerView.setAdapter(goodsAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
    }

    /**
     * 添加到购物车
     */
    final void addCart(int goodsId) {
        isAddingCart = true;

        Map<String, String> map = new HashMap<>();
        map.put("goodsId", "" + goodsId);
        map.put("userId", "" + CommonUtils.getCurrentUser().getUserId());
        // Each add puts a quantity of exactly one into the cart.
        map.put("num", "1");

        RestClient.api().AddCart(map).enqueue(new FullDescAddToCartCallback(this));
    }
}
