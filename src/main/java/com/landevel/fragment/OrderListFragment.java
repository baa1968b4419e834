/*
 * Shows one type of the current user's orders in a paged list. loadOrders sends the request, and
 * OrderListCallback applies the reply. refresh restarts from page 1, and OrderLoadMoreListener
 * asks for the next page. Both share the page, loading, refreshing and noMoreData fields, which
 * the helper classes in this package read and write directly. Row buttons reach
 * OrderItemClickListener, which calls cancelOrder or openPayPage back on this fragment.
 */
package com.landevel.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landevel.adapter.OrderAdapter;
import com.landevel.bean.OrderBean;
import com.landevel.network.RestClient;
import com.landevel.taotao.PayActivity;
import com.landevel.taotao.R;
import com.landevel.util.CommonUtils;
import com.landevel.view.recyclerview.DividerItemDecoration;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OrderListFragment extends Fragment{

    private View rootView;
    /**
     * Fields without private are shared with the callback and listener classes in this package.
     */
    SuperRecyclerView recyclerView;
    ArrayList<OrderBean> orderList;
    OrderAdapter orderAdapter;
    private String orderType;
    ProgressDialog progressDialog;
    /**
     * Index of the row whose cancel is in flight. OrderItemClickListener sets it and
     * CancelOrderCallback reads it.
     */
    int clickedPosition;
    /**
     * Next page to request. Starts at 1 and is advanced by OrderListCallback after each successful
     * page.
     */
    int page = 1;
    /**
     * Set when a load-more reply has a non-zero code, which stops OrderLoadMoreListener. A
     * successful refresh clears it.
     */
    Boolean noMoreData = false;
    /**
     * True while a request is in flight. refresh does nothing while it is set.
     */
    Boolean loading = false;
    /**
     * True when the current request should restart from page 1. refresh sets it, and
     * OrderLoadMoreListener clears it before each load-more.
     */
    Boolean refreshing = false;

    public static OrderListFragment newInstance(String typeName) {
        Bundle args = new Bundle();
        args.putString("type", typeName);
        OrderListFragment fragment = new OrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view and the first request are created once per instance; later calls reuse the
        // cached view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_order, container, false);
            orderType = getArguments().getString("type");
            initViews(rootView);
            loadOrders();
        }
        return rootView;
    }

    /**
     * Requests page 1 when refreshing and the stored page otherwise, for this fragment's type and
     * the current user's id. loading is set before enqueuing and is cleared on both callback
     * paths.
     */
    final void loadOrders() {
        loading = true;
        Map<String, String> params = new HashMap<>();
        if (refreshing)
            params.put("page", "1");
        else
            params.put("page", "" + page);
        params.put("type", orderType);
        params.put("userId", "" + CommonUtils.getCurrentUser().getUserId());
        RestClient
                .api()
                .getMyOrder(params)
                .enqueue(new OrderListCallback(this));
    }

    /**
     * Creates the list and adapter only on first use. It is called on both callback paths, so the
     * adapter is attached after the first reply even if that reply failed. Later calls keep the
     * same list object the adapter holds.
     */
    final void initAdapter() {
        if (null == orderList) {
            orderList = new ArrayList<>();
            orderAdapter = new OrderAdapter(getActivity(), orderList,
                    new OrderItemClickListener(this), orderType);
            recyclerView.setAdapter(orderAdapter);
        }
    }

    private void initViews(View rootView) {
        recyclerView = (SuperRecyclerView) rootView.findViewById(R.id.recyclerView);

        LinearLayoutManager linearLayout = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayout);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                getActivity(), LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);

        recyclerView.setupMoreListener(new OrderLoadMoreListener(this),
                1);

    }

    /**
     * Without a network it only shows a snackbar. Otherwise it shows a non-cancelable progress
     * dialog, created on first use and reused after that, and sends the cancel request that
     * CancelOrderCallback completes.
     */
    void cancelOrder(int orderId) {
        if (!CommonUtils.isNetworkAvailable(getActivity())) {
            CommonUtils.showSnackbar(getActivity(), recyclerView,
                    getResources().getString(R.string.no_network));
            return;
        }

        // 显示进度框
        if (null == progressDialog) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage(getResources().getString(R.string.loading));
            progressDialog.setCancelable(false);
        }
        progressDialog.show();

        Map<String, String> params = new HashMap<>();
        params.put("orderId", "" + orderId);
        RestClient
                .api()
                .cancelOrder(params)
                .enqueue(new CancelOrderCallback(this));

    }

    /**
     * Starts the pay screen. The price arrives already as text, built by the caller from the
     * order's pay amount.
     */
    final void openPayPage(String orderCode, int orderId, String price) {
        Intent intent = new Intent(getActivity(), PayActivity.class);
        intent.putExtra("orderCode", orderCode);
        intent.putExtra("orderId", orderId);
        intent.putExtra("price", price);
        startActivity(intent);
    }

    /**
     * Codes 0 and 1 come from DrawbackActivity and CommentOrderActivity, which
     * OrderItemClickListener starts through this fragment. Non-null data counts as success, and
     * the list is not reloaded here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && data != null) {
            CommonUtils.showSnackbar(getActivity(), recyclerView, "申请提交成功");
        } else if (requestCode == 1 && data != null) {
            CommonUtils.showSnackbar(getActivity(), recyclerView, "评论成功");
        }
    }


    /**
     * Ignored while a request is in flight, so a refresh never overlaps another load. Otherwise it
     * restarts from page 1.
     */
    public void refresh() {
        if (!loading) {
            refreshing = true;
            loadOrders();
        }
    }
}
