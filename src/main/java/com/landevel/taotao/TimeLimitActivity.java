/*
 * Lists the limited-time offers for the current shop. onCreate wires an empty list into
 * TimeLimitAdapter, shows a loading state and calls loadTimeLimit, whose reply TimeLimitCallback
 * handles. Row taps go to TimeLimitItemClickListener and the retry action to
 * TimeLimitClickListener. The list, adapter and helper are package-visible so those classes, each
 * built with this activity, can reach them.
 */
package com.landevel.taotao;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.landevel.adapter.TimeLimitAdapter;
import com.landevel.bean.TimeLimitBean;
import com.landevel.network.RestClient;
import com.landevel.util.MyApplication;
import com.landevel.view.loading.LoadMoreHelper;
import com.landevel.view.recyclerview.DividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 超值优惠
 */
public class TimeLimitActivity extends BaseActivity {

    RecyclerView recyclerView;
    ArrayList<TimeLimitBean> timeLimitList;
    TimeLimitAdapter adapter;
    LoadMoreHelper loadMoreHelper;

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_limit);

        messageView = (TextView) findViewById(R.id.titleName);
        messageView.setText("超值优惠");

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Starts empty; the adapter is built around this same instance.
        timeLimitList = new ArrayList<>();
        adapter = new TimeLimitAdapter(timeLimitList, new TimeLimitItemClickListener(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));

        // Attached to recyclerView to show the loading and retry states in its place.
        loadMoreHelper = new LoadMoreHelper(this, recyclerView);
        loadMoreHelper.setRetryListener(new TimeLimitClickListener(this));
        loadMoreHelper.showLoading();
        loadTimeLimit();
    }

    /**
     * Reads the shop id from MyApplication on every call, so a retry uses whatever shop is current
     * then.
     */
    final void loadTimeLimit() {
        Map<String, String> map = new HashMap<>();
        map.put("shopId", "" + MyApplication.getInstance().getShopId());

        RestClient.api().getTimeLimit(map).enqueue(new TimeLimitCallback(this));
    }
}
