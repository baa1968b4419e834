/*
 * Flash-sale screen. onCreate sets the title, creates an empty secKillList and finds the list
 * layout. It wraps that layout in a LoadMoreHelper showing loading, then requests the sale items
 * for the current shop. SecondKillClickListener and SecondKillCallback each get this activity.
 * loadSecondKill is package-visible and final so the retry listener can call it again.
 */
package com.landevel.taotao;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landevel.bean.SecondKillBean;
import com.landevel.network.RestClient;
import com.landevel.util.MyApplication;
import com.landevel.view.loading.LoadMoreHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 秒杀页面
 */

public class SecondKillActivity extends BaseActivity {
    private LinearLayout listLayout;
    LoadMoreHelper statusView;

    /**
     * Created empty in initViews and package-visible, so objects given this activity can fill it.
     */
    ArrayList<SecondKillBean> secKillList;

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_kill);
        initViews();
        // initViews must run before this line because it finds listLayout, which the helper wraps.
        statusView = new LoadMoreHelper(this, listLayout);
        statusView.setRetryListener(new SecondKillClickListener(this));
        statusView.showLoading();
        loadSecondKill();
    }

    /**
     * Sends the request with no network check, unlike the order detail screen.
     */
    final void loadSecondKill() {
        Map<String, String> parameters = new HashMap<>();
        // The shop id comes from the application singleton and is sent as text.
        parameters.put("shopId", MyApplication.getInstance().getShopId() + "");

        RestClient.api().getSecondKill(parameters).enqueue(new SecondKillCallback(this));

    }

    private void initViews() {
        messageView = (TextView) findViewById(R.id.titleName);
        messageView.setText("秒杀");

        secKillList = new ArrayList<>();

        listLayout = (LinearLayout) findViewById(R.id.linearLayout);
    }
}
