/*
 * Loads the user's points page by page into a SuperRecyclerView, with LoadMoreHelper showing the
 * loading and error states, and offers a check-in through addScore. The page and isRefresh fields
 * decide which page loadScores asks for. ScoreListCallback and the listeners are given this
 * activity and can read and set these fields.
 */
package com.landevel.taotao;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import com.landevel.adapter.ScoreAdapter;
import com.landevel.network.RestClient;
import com.landevel.util.CommonUtils;
import com.landevel.view.loading.LoadMoreHelper;
import com.landevel.view.recyclerview.DividerItemDecoration;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The user's points, paged, with the total and the daily check-in in the head row.
 */
public class MyScoreActivity extends BaseActivity {
    SuperRecyclerView recyclerView;

    /**
     * Typed as Object so one list can hold different row kinds, such as the head row and the score
     * rows.
     */
    ArrayList<Object> scores;

    ScoreAdapter adapter;

    LoadMoreHelper statusLayout;

    ProgressDialog progressDialog;

    /**
     * The 1-based page to request. On page 1 nothing is loaded yet, so an offline check there
     * takes the full network-error view.
     */
    int page = 1;

    boolean isLoading = false;
    boolean isRefresh = false;

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_score);

        initViews();

        statusLayout = new LoadMoreHelper(this, recyclerView);
        statusLayout.setRetryListener(new ScoreRetryClickListener(this));
        statusLayout.showLoading();

        loadScores();
    }

    final void loadScores() {
        if (!CommonUtils.isNetworkAvailable(this)) {
            // Offline on the first page, the network-error view replaces the list. On later pages
            // the loaded rows stay and a snackbar shows instead.
            if (page == 1) {
                statusLayout.showNetworkError();
            } else {
                CommonUtils.showSnackbar(this, messageView, "请检查网络连接");
            }
            return;
        }

        Map<String, String> params = new HashMap<>();
        // A refresh always asks for page 1 without changing page, so with page 3 and isRefresh
        // true, "1" is sent.
        params.put("page", isRefresh ? "1" : page + "");
        params.put("userId", CommonUtils.getCurrentUser().getUserId() + "");

        RestClient.api().getScoreList(params).enqueue(new ScoreListCallback(this));
    }

    /**
     * Shows a non-cancelable progress dialog, built on first use, while the check-in request runs
     * through CheckinCallback.
     */
    final void addScore() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getResources().getString(R.string.loading));
            progressDialog.setCancelable(false);
        }
        progressDialog.show();

        Map<String, String> params = new HashMap<>();
        params.put("userId", CommonUtils.getCurrentUser().getUserId() + "");

        RestClient.api().addScore(params).enqueue(new CheckinCallback(this));
    }

    private void initViews() {
        messageView = (TextView) findViewById(R.id.titleName);
        messageView.setText("我的积分");

        findViewById(R.id.rule).setOnClickListener(new ScoreRuleClickListener(this));

        recyclerView = (SuperRecyclerView) findViewById(R.id.recyclerView);
        scores = new ArrayList<>();
        adapter = new ScoreAdapter(this, scores, new ScoreItemListener(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        // The more listener fires once the scroll comes within 1 item of the end of the list.
        recyclerView.setupMoreListener(new ScoreLoadMoreListener(this), 1);
    }
}
