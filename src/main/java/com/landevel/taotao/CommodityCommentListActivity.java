/*
 * Shows the comments of one goods in a SuperRecyclerView and fetches them one page at a time.
 * onCreate shows the loading state and requests the current page. onMoreAsked asks for more when
 * the list nears its end, and onClick retries after an error. Each reply goes to
 * CommentListCallback, which is given this activity; this class only reads page and noMore and
 * only ever sets loading to true.
 */
package com.landevel.taotao;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.landevel.adapter.CommentAdapter;
import com.landevel.bean.RemarkBean;
import com.landevel.listener.ViewClickListener;
import com.landevel.network.RestClient;
import com.landevel.util.CommonUtils;
import com.landevel.view.loading.LoadMoreHelper;
import com.landevel.view.recyclerview.DividerItemDecoration;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * All comments of one goods (the "id" extra), page by page.
 */
public class CommodityCommentListActivity extends BaseActivity implements View.OnClickListener, ViewClickListener, OnMoreListener {

    SuperRecyclerView recyclerView;
    /**
     * The same list object is given to CommentAdapter, so rows are added to it rather than to a
     * new list.
     */
    ArrayList<RemarkBean> remarks;
    CommentAdapter commentAdapter;
    LoadMoreHelper loadingView;

    private int goodsId;
    /**
     * 1-based page number sent as "page"; when it is 1 a missing network covers the whole screen,
     * otherwise only a snackbar appears.
     */
    int page = 1;
    /**
     * loading is set to true just before each request so onMoreAsked will not start a second one;
     * once noMore is true, paging stops.
     */
    Boolean loading = false, noMore = false;

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_comment_list);
        messageView = (TextView) findViewById(R.id.titleName);
        goodsId = getIntent().getIntExtra("id", 0);

        recyclerView = (SuperRecyclerView) findViewById(R.id.recyclerView);
        remarks = new ArrayList<>();
        commentAdapter = new CommentAdapter(this, remarks, this, null);
        recyclerView.setAdapter(commentAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        // The second argument is how many items before the end of the list onMoreAsked fires.
        recyclerView.setupMoreListener(this, 1);

        loadingView = new LoadMoreHelper(this, recyclerView);
        loadingView.setRetryListener(this);
        loadingView.showLoading();
        loadComments();
    }

    final void loadComments() {
        if (!CommonUtils.isNetworkAvailable(this)) {
            // On the first page there are no rows to keep, so the full network-error view with its
            // retry is shown. Later pages keep the loaded rows, stop the more spinner and show a
            // snackbar instead.
            if (page == 1) {
                loadingView.showNetworkError();
            } else {
                recyclerView.hideMoreProgress();
                CommonUtils.showSnackbar(this, messageView, getResources().getString(R.string.no_network));
            }
            return;
        }
        // Set before enqueueing so a scroll during the request is ignored by onMoreAsked.
        loading = true;
        Map<String, String> params = new HashMap<>();
        params.put("goodsId", "" + goodsId);
        params.put("page", "" + page);
        RestClient.api().getCommodityComment(params).enqueue(new CommentListCallback(this));
    }

    // retry of the loading view
    @Override
    public void onClick(View v) {
        // Retry shows the loading view again and repeats the request for the current page.
        loadingView.showLoading();
        loadComments();
    }

    // a comment row opens nothing
    @Override
    public void onViewClick(View v) {
    }

    @Override
    public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {
        // When paging is over or a request is still running, the spinner the list shows is hidden
        // at once instead of waiting for a reply.
        if (!noMore && !loading)
            loadComments();
        else
            recyclerView.hideMoreProgress();
    }
}
