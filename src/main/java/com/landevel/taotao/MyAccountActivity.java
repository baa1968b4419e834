/*
 * Shows the current user's account entries as a paged list in a SuperRecyclerView. loadData
 * requests one page from RestClient's getMyAccount, and the reply goes to MyAccountCallback. The
 * items, adapter, pageLoader, page, loading and reload fields are package-visible so that callback
 * and the listeners can share them. Pull-to-refresh and the loader's retry action both use
 * MyAccountRefreshListener, and AccountLoadMoreListener handles scrolling for more.
 */
package com.landevel.taotao;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import com.landevel.adapter.AccountAdapter;
import com.landevel.network.RestClient;
import com.landevel.util.CommonUtils;
import com.landevel.view.loading.LoadMoreHelper;
import com.landevel.view.recyclerview.DividerItemDecoration;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyAccountActivity extends BaseActivity {
    SuperRecyclerView recyclerView;

    ArrayList<Object> items;

    AccountAdapter adapter;

    LoadMoreHelper pageLoader;

    /**
     * Pages start at 1.
     */
    int page = 1;

    Boolean loading = false;
    /**
     * When this is true, loadData asks for page 1 whatever page holds; this method never sets it
     * back to false.
     */
    Boolean reload = false;

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);

        initViews();

        pageLoader = new LoadMoreHelper(this, recyclerView);
        pageLoader.setRetryListener(new MyAccountRefreshListener(this));
        // The loading view is shown before the first request, so page 1 replaces it on success or
        // error.
        pageLoader.showLoading();

        loadData();
    }

    final void loadData() {
        // With no network, page 1 switches the whole list to the network-error view, while later
        // pages only show a snackbar and keep the rows already loaded.
        if (!CommonUtils.isNetworkAvailable(this)) {
            if (page == 1) {
                pageLoader.showNetworkError();
            } else {
                CommonUtils.showSnackbar(this, messageView, "请检查网络连接");
            }
            return;
        }

        Map<String, String> params = new HashMap<>();
        // With page at 3 and reload true, the request sends "1".
        if(reload){
            params.put("page", "1");
        } else{
            params.put("page", page+"");
        }
        // This expects a signed-in user, because getCurrentUser is dereferenced without a check.
        params.put("userId", CommonUtils.getCurrentUser().getUserId()+"");

        RestClient.api().getMyAccount(params).enqueue(new MyAccountCallback(this));
    }

    private void initViews() {
        messageView = (TextView) findViewById(R.id.titleName);
        messageView.setText("我的账户");

        recyclerView = (SuperRecyclerView) findViewById(R.id.recyclerView);
        items = new ArrayList<>();
        adapter = new AccountAdapter(this, items, new MyAccountActionListener(this));
        recyclerView.setAdapter(adapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));

        recyclerView.setupMoreListener(new AccountLoadMoreListener(this), 1);
        recyclerView.setRefreshListener(new MyAccountRefreshListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning activity, whatever its request or result code, triggers a reload from page
        // 1.
        reload = true;
        loadData();
    }
}
