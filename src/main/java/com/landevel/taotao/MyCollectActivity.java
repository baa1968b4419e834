/*
 * Loads the user's collected goods into a SuperRecyclerView. LoadMoreHelper switches that view
 * between the loading, content, error and network-error states. Deleting takes two steps:
 * showDeleteDialog records pendingPosition and asks for confirmation, then deleteCollect sends the
 * change-collect request, whose callback acts on that position.
 */
package com.landevel.taotao;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Window;
import android.widget.TextView;

import com.landevel.adapter.CollectAdapter;
import com.landevel.bean.MyCollectBean;
import com.landevel.network.RestClient;
import com.landevel.util.CommonUtils;
import com.landevel.view.dialog.ChooseDialog;
import com.landevel.view.loading.LoadMoreHelper;
import com.landevel.view.recyclerview.DividerItemDecoration;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The user's collected goods. A row opens the goods; swiping it shows delete, which takes the
 * goods out of the collection.
 */
public class MyCollectActivity extends BaseActivity {
    SuperRecyclerView recyclerView;
    /**
     * Created in initViews and handed to CollectAdapter. The callbacks add to this same list and
     * then notify the adapter.
     */
    ArrayList<MyCollectBean> collects;
    CollectAdapter adapter;
    LoadMoreHelper statusLayout;
    ProgressDialog progressDialog;

    /* 要删除的收藏位置 */
    int pendingPosition;

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);

        initViews();
        // The helper wraps recyclerView, so initViews must run first to create it.
        statusLayout = new LoadMoreHelper(this, recyclerView);
        statusLayout.setRetryListener(new CollectRetryClickListener(this));
        statusLayout.showLoading();
        loadCollects();
    }

    final void loadCollects() {
        // Offline, the network-error view replaces the list and no request goes out.
        if (!CommonUtils.isNetworkAvailable(this)) {
            statusLayout.showNetworkError();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("userId", "" + CommonUtils.getCurrentUser().getUserId());
        RestClient.api().getMyCollect(params).enqueue(new MyCollectCallback(this));
    }

    private void initViews() {
        messageView = (TextView) findViewById(R.id.titleName);
        messageView.setText("我的收藏");
        recyclerView = (SuperRecyclerView) findViewById(R.id.recyclerView);
        collects = new ArrayList<>();
        adapter = new CollectAdapter(this, collects, new CollectItemListener(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
    }

    final void showDeleteDialog(int position) {
        pendingPosition = position;
        // pendingPosition is set before the dialog opens, so the delete confirmed through
        // CollectDeleteChooseListener acts on this row.
        ChooseDialog dialog = new ChooseDialog("确定删除这件收藏的商品？", "取消", "删除", this, new CollectDeleteChooseListener(this));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }

    /* 取消收藏：collection.page 收藏过的商品再调一次即取消 */
    final void deleteCollect() {
        // Made on the first delete and reused after that. It cannot be cancelled by the user.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getResources().getString(R.string.loading));
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
        Map<String, String> params = new HashMap<>();
        // The request names goods, not the collection row, so the goods id of the row at
        // pendingPosition is sent.
        params.put("goodsId", "" + collects.get(pendingPosition).getGoodsBean().getId());
        params.put("userId", "" + CommonUtils.getCurrentUser().getUserId());
        RestClient.api().changeCollect(params).enqueue(new CollectDeleteCallback(this));
    }
}
