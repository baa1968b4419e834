/*
 * Shows the user's cart in a swipeable list, keeps a running total of the selected rows, and sends
 * quantity changes and deletions to the server. onCreateView builds the views once and caches
 * rootView. loadCart then fetches rows through RestClient, and CartListCallback fills cartList and
 * the shared CartAdapter. Row actions from CartItemActionHandler change cartList in place,
 * recompute the total and debounce server syncs: onQuantityClick and scheduleSync queue a
 * DelayedSendTask on a Timer thread, which posts the row position to handler. The helper classes
 * read and write the package-private fields, such as cartList, adapter, editing and stateView,
 * directly.
 */
package com.landevel.fragment;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landevel.adapter.CartAdapter;
import com.landevel.bean.CartListBean;
import com.landevel.network.RestClient;
import com.landevel.taotao.CreateOrderActivity;
import com.landevel.taotao.R;
import com.landevel.util.CommonUtils;
import com.landevel.util.MyApplication;
import com.landevel.view.loading.LoadMoreHelper;
import com.landevel.view.recyclerview.DividerItemDecoration;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.malinskiy.superrecyclerview.swipe.SwipeItemManagerInterface;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public class CartFragment extends Fragment implements View.OnClickListener {

    private LinearLayoutManager layoutManager;
    private TextView totalPriceView;
    private TextView createOrderView;
    private RelativeLayout container;

    CheckBox selectAll;
    /**
     * While true, quantity taps change the row locally but schedule no sync. syncCartItem clears
     * it when offline, and EditCartCallback clears it when the edit request ends.
     */
    Boolean editing = false;

    SuperRecyclerView recyclerView;
    CartAdapter adapter;
    ArrayList<CartListBean> cartList;

    LoadMoreHelper stateView;
    ProgressDialog progressDialog;

    private RefreshReceiver refreshReceiver;
    TextView emptyText;

    private View rootView;

    /**
     * Row index of the delete in flight. deleteItem sets it before queuing the request, whose
     * callback receives this fragment.
     */
    int deletePosition;

    Handler handler;
    Timer timer;
    /**
     * The debounce task that may not have run yet. timer owns that task's thread, and both are
     * replaced on every quantity tap.
     */
    private DelayedSendTask pendingTask;

    public static CartFragment newInstance() {

        Bundle args = new Bundle();

        CartFragment fragment = new CartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // rootView is cached, so the layout, receiver and state views are set up only on the first
        // call. Later calls only reload the cart.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment2, container, false);

            refreshReceiver = new RefreshReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("refreshCart");
            // Registered on the activity and removed in onDestroy, so a refreshCart broadcast
            // reloads the cart for the fragment's whole lifetime.
            getActivity().registerReceiver(refreshReceiver, intentFilter);
            initViews(rootView);
            // This must come after initViews: this.container is the RelativeLayout found there,
            // and the parameter named container shadows it inside this method.
            stateView = new LoadMoreHelper(getActivity(), this.container);
            stateView.setRetryListener(new CartRetryListener(this));
            View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.exception_empty_cart, null);
            emptyText = (TextView) emptyView.findViewById(R.id.text);
            stateView.addStateView(emptyView, "empty");
            stateView.showLoading();
            loadCart();
        } else {
            loadCart();
        }

        return rootView;
    }

    public void loadCart() {
        // The network-error screen appears only when offline with no rows. Offline with rows
        // already shown falls through and still attempts the request, leaving the old list
        // visible.
        if (!CommonUtils.isNetworkAvailable(getActivity()) && cartList.size() == 0) {
            stateView.showNetworkError();
        } else {
            if(CommonUtils.isLoggedIn()){
                Map<String, String> map = new HashMap<>();
                // Both ids are sent as strings built by concatenation, so shopId 3 becomes "3".
                map.put("shopId", ""+MyApplication.getInstance().getShopId());
                map.put("userId", ""+CommonUtils.getCurrentUser().getUserId());
                RestClient.api().getCartList(map)
                        .enqueue(new CartListCallback(this));
            }
            else {
                // When logged out, this reuses the empty state view with a login prompt instead of
                // showing an error.
                stateView.showState("empty");
                emptyText.setText("请登录~");
            }
        }
    }

    public void syncCartItem(final int position) {
        // When offline, no request is made and editing is cleared, so later taps schedule syncs
        // again. The local quantity stays changed.
        if (!CommonUtils.isNetworkAvailable(getActivity())) {
            editing = false;
        } else {
            Map<String, String> map = new HashMap<>();
            // Sends one row's cart id and its quantity as read at send time. After a burst of
            // taps, the server therefore receives the latest value.
            map.put("cartIds", "" + cartList.get(position).getCartId());
            map.put("nums", "" + cartList.get(position).getNum());
            RestClient.api().editCart(map)
                    .enqueue(new EditCartCallback(this));
        }
    }

    /**
     * Cancelling the pending task means only the last tap in a burst is sent. Taps at 0, 300 and
     * 700 ms give one send at 1200 ms. A pending task for another position is sent at once.
     */
    private void scheduleSync(int position) {
        // Clear previous pending sync request, and its timer's thread
        if(pendingTask!=null) {
            // cancel() returns true only if the old task had not yet run. If that task was still
            // waiting for a different row, that row is synced now rather than dropped. If it was
            // waiting for the same row, the new task below covers it. For example, tapping row 2
            // and then row 5 within 500 ms sends row 2 at once and row 5 after the delay.
            if (pendingTask.cancel() && pendingTask.position != position)
                syncCartItem(pendingTask.position);
            // Ends the old Timer's thread. A cancelled Timer cannot take new tasks, so a fresh one
            // is created below.
            timer.cancel();
        }
        pendingTask = new DelayedSendTask(this, position);
        timer = new Timer();
        // Each tap waits clickInterval, 500 ms, before its sync goes out.
        timer.schedule(pendingTask, clickInterval);
    }

    private long lastClickTime = 0;
    int clickCount = 0;
    private long clickInterval = 500;

    final void onQuantityClick(int position) {
        long clickTime = System.currentTimeMillis();
        // Taps more than clickInterval apart restart clickCount at 1, and closer taps add to it.
        // Taps at 0, 200 and 900 ms give counts 1, 2 and 1.
        if (clickTime- lastClickTime > clickInterval) {
            clickCount = 1;
        } else {
            clickCount++;
        }
        // Every tap reschedules the sync, whatever the count.
        scheduleSync(position);
        lastClickTime = clickTime;
    }

    private void initViews(View view) {

        container = (RelativeLayout) view.findViewById(R.id.rel);

        recyclerView = (SuperRecyclerView) view.findViewById(R.id.recyclerView);
        // cartList is created once and handed to the adapter. Every later update mutates this same
        // list, so the adapter shows the changes after a notify call.
        cartList = new ArrayList<>();
        adapter = new CartAdapter(getActivity(), cartList, new CartItemActionHandler(this));
        recyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        // Single mode keeps at most one row swiped open at a time.
        adapter.setMode(SwipeItemManagerInterface.Mode.Single);

        selectAll = (CheckBox) view.findViewById(R.id.selectAll);
        totalPriceView = (TextView) view.findViewById(R.id.sumPrice);
        selectAll.setOnCheckedChangeListener(new CartCheckAllListener(this));
        createOrderView = (TextView) view.findViewById(R.id.createOrder);

        createOrderView.setOnClickListener(this);

        // Created here on the UI thread. DelayedSendTask posts to it from the Timer thread.
        handler = new CartHandler(this);
    }

    final void deleteItem(int position) {
        if (!CommonUtils.isNetworkAvailable(getActivity())) {
            CommonUtils.showSnackbar(getActivity(), recyclerView, getResources().getString(R.string.no_network));

        } else {
            // The dialog is created once and reused for later deletes. It is non-cancelable, so
            // the user waits for the response.
            if(progressDialog == null)
                progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.show();
            progressDialog.setCancelable(false);
            deletePosition = position;

            Map<String, String> map = new HashMap<>();
            // The delete is keyed by the row's goods id plus the user id, not by cart id.
            map.put("shopGoodsId", "" + cartList.get(position).getGoods().getId());
            map.put("userId", ""+CommonUtils.getCurrentUser().getUserId());
            RestClient.api().DeleteCart(map)
                    .enqueue(new DeleteCartCallback(this));
        }
    }

    private BigDecimal totalPrice;

    final void updateTotalPrice() {
        // Sums promotion price times quantity over the selected rows only, using BigDecimal so
        // decimal prices add exactly. Selected rows of "12.50" x 3 and "4.00" x 1 give 37.50 +
        // 4.00 = 41.50, shown as ￥41.50. Each selected row's promotion price must be a decimal
        // string, or the BigDecimal constructor throws NumberFormatException.
        totalPrice = new BigDecimal(0.0);
        int num;
        BigDecimal price;
        for (int i = 0, len = cartList.size(); i < len; i++) {
            if (cartList.get(i).getSelected()) {
                price = new BigDecimal(cartList.get(i).getGoods().getPromotionPrice());
                num = cartList.get(i).getNum();
                totalPrice = totalPrice.add(price.multiply(new BigDecimal(num)));
            }
        }
        // totalPrice stays in the field, so onClick can pass the last computed total to the order
        // screen.
        totalPriceView.setText("￥" + totalPrice);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.createOrder:
                // Only selected rows go to the order screen, together with the total as text.
                ArrayList<CartListBean> dataList = new ArrayList<>();
                for (int i = 0, len = cartList.size(); i < len; i++) {
                    if (cartList.get(i).getSelected()) {
                        dataList.add(cartList.get(i));
                    }
                }
                // An empty selection is checked before login, so a logged-out user with nothing
                // selected sees the selection message.
                if(dataList.size()==0){
                    CommonUtils.showSnackbar(getActivity(), createOrderView, "没有选择商品");
                }
                else if(!CommonUtils.isLoggedIn()){
                    CommonUtils.showSnackbar(getActivity(), createOrderView, "请登录");
                }
                else {
                    Intent intent = new Intent(getActivity(), CreateOrderActivity.class);
                    intent.putExtra("data", dataList);
                    intent.putExtra("price", "" + totalPrice);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made on the first onCreateView.
        getActivity().unregisterReceiver(refreshReceiver);
    }

    class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any refreshCart broadcast re-fetches the whole list.
            loadCart();
        }
    }
}
