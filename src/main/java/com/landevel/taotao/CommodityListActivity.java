/*
 * Shows a commodity list, paged and searchable, for the current shop, with optional type and
 * keyword filters from the intent. It can be sorted by default, popularity or price, and switched
 * between list and two-column grid. Every sort, search, refresh and layout change goes through
 * loadCommodities, which builds the request from the shared page, refreshing, sortType and
 * direction fields. CommodityListCallback, which gets this activity, handles the result. The
 * loading flag stops sort taps while a request is running. When the screen was opened with
 * fromSuccess, leaving it goes back to MainActivity.
 */
package com.landevel.taotao;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landevel.adapter.CommodityAdapter2;
import com.landevel.bean.CommodityBean;
import com.landevel.network.RestClient;
import com.landevel.util.CommonUtils;
import com.landevel.util.MyApplication;
import com.landevel.view.loading.LoadMoreHelper;
import com.landevel.view.recyclerview.DividerItemDecoration;
import com.landevel.view.recyclerview.GridSpacingDecoration;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CommodityListActivity extends BaseActivity implements View.OnClickListener {
    SuperRecyclerView recyclerView;

    /**
     * Backing list shared with commodityAdapter; the adapter is built over this same list in
     * initViews.
     */
    ArrayList<CommodityBean> commodities;
    CommodityAdapter2 commodityAdapter;

    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;
    private RecyclerView.ItemDecoration linearDecoration;
    private RecyclerView.ItemDecoration gridDecoration;

    private RelativeLayout defaultLayout;
    private TextView defaultText;
    private RelativeLayout hotLayout;
    private TextView hotText;
    private ImageView hotIcon;
    private RelativeLayout priceLayout;
    private TextView priceText;
    private ImageView priceIcon;

    /**
     * sortType picks the sort, and hotAscending and priceAscending pick its direction;
     * loadCommodities turns them into one server sortType code.
     */
    private int sortType = 0; // 0:系统默认；1：人气；2：价格
    private Boolean hotAscending = true, priceAscending = true;

    private int lastPosition;
    private ImageView styleButton;

    /**
     * Starts true while the list is linear; a true value means the next style tap switches to the
     * grid.
     */
    private Boolean gridMode = true;
    private LinearLayout rootLayout;
    private EditText searchInput;
    private ImageView searchButton;
    private String keyword = "";

    private int typeId;

    /**
     * Page to request when not refreshing; search and the sort taps reset it to 1.
     */
    int page = 1;
    Boolean noMore = false;
    Boolean refreshing = false;
    /**
     * Set in loadCommodities before the request is enqueued; the sort and style handlers do
     * nothing while it is true.
     */
    Boolean loading = false;
    /**
     * True when the caller passed fromSuccess; back then goes to MainActivity.
     */
    private Boolean fromSuccess = false;
    Boolean adding = false;

    LoadMoreHelper loadingView;

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_list);

        Intent intent = getIntent();
        typeId = intent.getIntExtra("id", 0);
        // The keyword may be null here; it is set to "" after initViews, before searchInput and
        // loadCommodities use it.
        keyword = intent.getStringExtra("keyword");
        fromSuccess = intent.getBooleanExtra("fromSuccess", false);

        initViews();
        if (keyword == null)
            keyword = "";

        searchInput.setText(keyword);
        // Puts the cursor after the prefilled keyword.
        if (keyword.length() > 0)
            searchInput.setSelection(keyword.length());

        loadingView = new LoadMoreHelper(this, recyclerView);
        loadingView.setRetryListener(new CommodityListRetryListener(this));
        loadingView.showLoading();
        loadCommodities();
    }

    /* 商品列表加载动作 */
    final void loadCommodities() {
        // When offline, the first page shows the full network error view; later pages show only a
        // snackbar, so the items already loaded stay visible.
        if (!CommonUtils.isNetworkAvailable(this)) {
            if (page == 1) {
                loadingView.showNetworkError();
            } else {
                CommonUtils.showSnackbar(this, recyclerView, getResources().getString(R.string.no_network));
            }
            return;
        }
        loading = true;
        Map<String, String> params = new HashMap<>();
        params.put("shopId", "" + MyApplication.getInstance().getShopId());
        // A type id of 0, the default when the extra is missing, sends no type filter.
        if (typeId > 0)
            params.put("typeId", "" + typeId);
        if (!keyword.equals("")) {
            params.put("keyword", keyword);
        }

        // A refresh always asks for page 1, whatever page holds.
        if (refreshing)
            params.put("page", "" + 1);
        else
            params.put("page", "" + page);

        // The server codes are: default is "1", popularity is "2" or "4" and price is "3" or "5",
        // ascending then descending. For example, sortType 2 with priceAscending false sends "5".
        if (sortType == 0) {
            params.put("sortType", "1");
        } else if (sortType == 1) {
            if (hotAscending)
                params.put("sortType", "2");
            else
                params.put("sortType", "4");
        } else {
            if (priceAscending)
                params.put("sortType", "3");
            else
                params.put("sortType", "5");
        }

        RestClient.api().getCommodityList(params).enqueue(new CommodityListCallback(this));
    }


    private void initViews() {
        recyclerView = (SuperRecyclerView) findViewById(R.id.recyclerView);
        rootLayout = (LinearLayout) findViewById(R.id.linearLayout);
        commodities = new ArrayList<>();

        // Item clicks and long clicks are handled by listener classes that are given this
        // activity.
        commodityAdapter = new CommodityAdapter2(commodities,
                new CommodityItemClickListener(this),
                new CommodityItemLongClickListener(this));
        recyclerView.setAdapter(commodityAdapter);

        linearLayoutManager = new LinearLayoutManager(this);
        gridLayoutManager = new GridLayoutManager(this, 2);
        // The list starts linear with a divider. Only one of the two decorations is attached at a
        // time, and the style tap swaps them.
        recyclerView.setLayoutManager(linearLayoutManager);
        linearDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        gridDecoration = new GridSpacingDecoration(2, 2, false);
        recyclerView.addItemDecoration(linearDecoration);

        // Load-more is set to trigger with a threshold of 1 item; pull-to-refresh is handled by
        // RefreshListener.
        recyclerView.setupMoreListener(new LoadMoreListener(this), 1);
        recyclerView.getSwipeToRefresh().setColorSchemeResources(R.color.base_color);
        recyclerView.setRefreshListener(new RefreshListener(this));

        defaultLayout = (RelativeLayout) findViewById(R.id.default_rel);
        defaultText = (TextView) findViewById(R.id.default_text);
        hotLayout = (RelativeLayout) findViewById(R.id.hot_rel);
        hotText = (TextView) findViewById(R.id.hot_text);
        hotIcon = (ImageView) findViewById(R.id.hot_icon);
        priceLayout = (RelativeLayout) findViewById(R.id.price_rel);
        priceText = (TextView) findViewById(R.id.price_text);
        priceIcon = (ImageView) findViewById(R.id.price_icon);

        defaultLayout.setOnClickListener(this);
        hotLayout.setOnClickListener(this);
        priceLayout.setOnClickListener(this);

        styleButton = (ImageView) findViewById(R.id.style);
        styleButton.setOnClickListener(this);

        searchInput = (EditText) findViewById(R.id.content);
        // Snackbars in this screen are anchored to the search box.
        messageView = searchInput;
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchButton = (ImageView) findViewById(R.id.search);
        searchButton.setOnClickListener(this);
    }

    /**
     * Takes the keyword from the box and reloads from page 1. Unlike the sort taps, it does not
     * check the loading flag.
     */
    final void search() {
        CommonUtils.hideKeyboard(this);
        keyword = searchInput.getText().toString();
        refreshing = true;
        page = 1;
        loadingView.showLoading();
        loadCommodities();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.style:
                // Swaps both the layout manager and the decoration, so the linear divider and the
                // grid spacing are never attached together. The adapter is then told to switch its
                // item layout.
                if (gridMode) {
                    recyclerView.setLayoutManager(gridLayoutManager);
                    recyclerView.removeItemDecoration(linearDecoration);
                    recyclerView.addItemDecoration(gridDecoration);
                } else {
                    recyclerView.setLayoutManager(linearLayoutManager);
                    recyclerView.removeItemDecoration(gridDecoration);
                    recyclerView.addItemDecoration(linearDecoration);
                }

                gridMode = !gridMode;
                commodityAdapter.toggleLayout();

                // Reloads the first page through refreshing, but only when no request is running;
                // page itself is not reset here.
                if (!loading) {
                    refreshing = true;
                    loadCommodities();
                }

                break;
            case R.id.search:
                search();
                break;
            case R.id.default_rel:
                // Does nothing when already on the default sort or while loading.
                if (sortType != 0 && !loading) {
                    sortType = 0;
                    defaultText.setTextColor(getResources().getColor(R.color.base_color));
                    hotText.setTextColor(getResources().getColor(R.color.base_text_color));
                    priceText.setTextColor(getResources().getColor(R.color.base_text_color));

                    refreshing = true;
                    page = 1;
                    loadingView.showLoading();
                    loadCommodities();
                }
                break;
            case R.id.hot_rel:
                if (!loading) {
                    // The first tap on popularity keeps the last direction; a repeat tap flips it.
                    // The icon is made visible on first use.
                    if (sortType != 1) {
                        sortType = 1;
                        defaultText.setTextColor(getResources().getColor(R.color.base_text_color));
                        hotText.setTextColor(getResources().getColor(R.color.base_color));
                        priceText.setTextColor(getResources().getColor(R.color.base_text_color));
                    } else {
                        hotAscending = !hotAscending;
                    }

                    if (hotIcon.getVisibility() == View.INVISIBLE)
                        hotIcon.setVisibility(View.VISIBLE);
                    if (hotAscending)
                        hotIcon.setImageResource(R.mipmap.ic_desc);
                    else
                        hotIcon.setImageResource(R.mipmap.ic_asc);

                    refreshing = true;
                    page = 1;
                    loadingView.showLoading();
                    loadCommodities();
                }
                break;
            case R.id.price_rel:
                if (!loading) {
                    // Same pattern as popularity: switching in keeps the direction, and tapping
                    // again flips it, with the icon following priceAscending.
                    if (sortType != 2) {
                        sortType = 2;
                        defaultText.setTextColor(getResources().getColor(R.color.base_text_color));
                        hotText.setTextColor(getResources().getColor(R.color.base_text_color));
                        priceText.setTextColor(getResources().getColor(R.color.base_color));
                    } else {
                        priceAscending = !priceAscending;
                    }

                    if (priceIcon.getVisibility() == View.INVISIBLE)
                        priceIcon.setVisibility(View.VISIBLE);

                    if (priceAscending)
                        priceIcon.setImageResource(R.mipmap.ic_asc);
                    else
                        priceIcon.setImageResource(R.mipmap.ic_desc);

                    refreshing = true;
                    page = 1;
                    loadingView.showLoading();
                    loadCommodities();
                }
                break;
        }
    }

    /* 加入购物车 */
    void addToCart(int goodsId) {
        // Sets adding before the request; each call adds exactly one unit, and it needs a
        // logged-in user.
        adding = true;
        Map<String, String> params = new HashMap<>();
        params.put("goodsId", "" + goodsId);
        params.put("userId", "" + CommonUtils.getCurrentUser().getUserId());
        params.put("num", "" + 1);
        RestClient.api().AddCart(params).enqueue(new AddToCartResponseCallback(this));
    }

    @Override
    public void onBackPressed() {
        // Starts MainActivity and finishes this screen first, then the normal back handling still
        // runs.
        if (fromSuccess)
            returnToMain();
        super.onBackPressed();
    }

    @Override
    public void back(View view) {
        if (fromSuccess)
            returnToMain();
        super.back(view);
    }

    /**
     * CLEAR_TOP brings the existing MainActivity forward and removes the activities above it.
     */
    private void returnToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
