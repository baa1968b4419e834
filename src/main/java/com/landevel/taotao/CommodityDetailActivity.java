/*
 * Shows one commodity's detail page and lets the user change a quantity, buy it at once, add it to
 * the cart, collect it or jump to the cart tab. onCreate reads the commodity id, wires the views
 * and starts loadDetail. The response goes to CommodityDetailCallback, which is given this
 * activity. The loaded commodity field feeds bindData, loadComments and updateTotalPrice, and the
 * buy, more and minus/plus handlers read it too, so those paths need the detail to have loaded
 * first. The addingToCart and collecting flags are set when their requests are enqueued.
 */
package com.landevel.taotao;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landevel.bean.CartListBean;
import com.landevel.bean.CommodityBean;
import com.landevel.bean.CutBean;
import com.landevel.bean.RemarkBean;
import com.landevel.network.RestClient;
import com.landevel.util.CommonUtils;
import com.landevel.util.MyApplication;
import com.landevel.view.loading.LoadMoreHelper;
import com.landevel.view.scrollview.MyScrollView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CommodityDetailActivity extends BaseActivity implements
        ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * Collection state kept on the activity; bindData takes the collect icon from the commodity
     * itself instead.
     */
    Boolean hasCollected = false;

    private int commodityId;

    private ImageView cartButton;
    private TextView addCartButton, buyButton;
    private TextView totalPriceText;
    private ImageView minusButton;
    private RelativeLayout numberLayout;
    private TextView numberText;
    private ImageView plusButton;
    private RelativeLayout contentLayout;

    LoadMoreHelper loadingView;

    /**
     * Quantity for cart and buy requests; it starts at 1 and the minus button never lets it go
     * below 1.
     */
    private int quantity = 1;
    /**
     * Promotion price times quantity, as computed by updateTotalPrice; the buy action sends it as
     * a string extra.
     */
    private BigDecimal totalPrice;

    /**
     * One entry per comma-separated image in the commodity url, set in bindData.
     */
    String[] imageUrls;
    /**
     * One page dot per image; only built when there is more than one image.
     */
    private ImageView[] indicators;

    ViewPager imagePager;
    LinearLayout indicatorLayout;
    ImageView collectButton;
    TextView nameText;
    TextView priceText;
    TextView timeLimitText;
    TextView shopPriceText;
    TextView promotionText;
    TextView soldText;
    TextView rateText;
    TextView remarkCountText;
    RecyclerView remarkList;
    ArrayList<RemarkBean> remarks;
    TextView moreButton;
    WebView detailWebView;
    MyScrollView scrollView;

    /**
     * addingToCart is set in addToCart before its request is enqueued, and the add-cart click
     * ignores taps while it is true; collecting is set the same way by toggleCollect.
     */
    Boolean addingToCart=false, collecting=false;
    CommodityBean commodity;

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_detail);

        // A missing "id" extra leaves the id at 0, which is still sent as goodsId.
        commodityId = getIntent().getIntExtra("id", 0);

        initViews();
        // The loading helper wraps contentLayout, so initViews must run first to find that layout;
        // retry taps go to CommodityDetailRefreshClickListener, which gets this activity.
        loadingView = new LoadMoreHelper(this, contentLayout);
        loadingView.setRetryListener(new CommodityDetailRefreshClickListener(this));
        loadingView.showLoading();
        loadDetail();
    }

    final void loadDetail() {
        // When offline, the network error view is shown and no request is sent.
        if (!CommonUtils.isNetworkAvailable(this)) {
            loadingView.showNetworkError();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("goodsId", "" + commodityId);
        RestClient.api().getCommodityDetail(params).enqueue(new CommodityDetailCallback(this));
    }

    /**
     * Needs commodity to be loaded, since the goods id comes from it and not from the intent. Each
     * call replaces remarks with an empty list and asks for page 1 of the comments.
     */
    final void loadComments() {
        remarks = new ArrayList<>();
        Map<String, String> params = new HashMap<>();
        params.put("goodsId", "" + commodity.getGoodsid());
        params.put("page", "1");
        RestClient.api().getCommodityComment(
                params).enqueue(new CommentCallback(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buy:
                // A negative shop id in the application means no shop is known, so buying stops
                // here with a message.
                if (MyApplication.getInstance().getShopId() < 0) {
                    CommonUtils.showSnackbar(this, messageView, "没有店铺信息");
                } else {
                    if (CommonUtils.isLoggedIn()) {
                        // Builds a one-item cart list (this commodity, its picture and the chosen
                        // quantity), so that CreateOrderActivity is given the same data shape as
                        // an order placed from the cart.
                        ArrayList<CartListBean> carts = new ArrayList<>();
                        CartListBean item = new CartListBean();
                        item.setNum(quantity);
                        item.setGoods(commodity);
                        item.setPicPath(commodity.getPicture());
                        carts.add(item);
                        Intent intent = new Intent(this, CreateOrderActivity.class);
                        intent.putExtra("data", carts);
                        intent.putExtra("price", "" + totalPrice);
                        startActivity(intent);
                    } else {
                        CommonUtils.showSnackbar(this, messageView, "请登录");
                    }
                }
                break;
            case R.id.addCart:
                if (CommonUtils.isLoggedIn()) {
                    // Login is checked before the network, so a logged-out user sees the login
                    // message even when offline.
                    if (!CommonUtils.isNetworkAvailable(getApplicationContext())) {
                        CommonUtils.showSnackbar(this, messageView, "请检查网络连接");
                    } else {
                        if (!addingToCart)
                            addToCart();
                    }
                } else {
                    CommonUtils.showSnackbar(this, messageView, "请登录");
                }
                break;
            case R.id.more:
                Intent intent = new Intent(this, CommodityCommentListActivity.class);
                intent.putExtra("id", commodity.getGoodsid());
                startActivity(intent);
                break;
            case R.id.goCart:
                // Broadcasts "goMain" with pos 2 so the receiver can pick a tab. CLEAR_TOP then
                // removes the activities above MainActivity in the task before this screen
                // finishes.
                sendBroadcast(new Intent("goMain").putExtra("pos", 2));
                Intent mainIntent = new Intent(this, MainActivity.class);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mainIntent);
                finish();
                break;
            case R.id.minus:
                // The floor is 1: at quantity 1 the minus tap changes nothing, but the total is
                // still refreshed.
                if (quantity > 1) {
                    quantity--;
                    numberText.setText("" + quantity);
                }
                updateTotalPrice();
                break;
            case R.id.plus:
                // There is no upper limit on the quantity here.
                quantity++;
                numberText.setText("" + quantity);
                updateTotalPrice();
                break;
        }
    }

    /**
     * Starts from zero and adds promotion price times quantity; for example a price of 12.5 and a
     * quantity of 3 give 37.5, shown after the currency sign. It is refreshed on every minus or
     * plus tap.
     */
    final void updateTotalPrice() {
        totalPrice = new BigDecimal(0.0);
        BigDecimal price = new BigDecimal(commodity.getPromotionPrice());
        BigDecimal number = new BigDecimal(quantity);
        totalPrice = totalPrice.add(price.multiply(number));
        totalPriceText.setText("\uffe5" + totalPrice);
    }

    private void addToCart() {
        addingToCart = true;
        Map<String, String> params = new HashMap<>();
        // Uses the id from the intent, not commodity.getGoodsid(). Needs a logged-in user, because
        // getCurrentUser() is read for the user id.
        params.put("goodsId", "" + commodityId);
        params.put("userId", "" + CommonUtils.getCurrentUser().getUserId());
        params.put("num", "" + quantity);
        RestClient.api().AddCart(params).enqueue(new AddToCartCallback(this));
    }

    private void initViews() {
        // messageView, inherited from BaseActivity, is the title text; the snackbars in this
        // screen use it as their anchor.
        messageView = (TextView) findViewById(R.id.titleName);
        messageView.setText("主图");
        addCartButton = (TextView) findViewById(R.id.addCart);
        addCartButton.setOnClickListener(this);
        buyButton = (TextView) findViewById(R.id.buy);
        buyButton.setOnClickListener(this);

        totalPriceText = (TextView) findViewById(R.id.totalPrice);
        minusButton = (ImageView) findViewById(R.id.minus);
        minusButton.setOnClickListener(this);
        numberLayout = (RelativeLayout) findViewById(R.id.numbertext);
        numberText = (TextView) findViewById(R.id.number);
        plusButton = (ImageView) findViewById(R.id.plus);
        plusButton.setOnClickListener(this);

        imagePager = (ViewPager) findViewById(R.id.viewpager);
        indicatorLayout = (LinearLayout) findViewById(R.id.viewGroup);
        collectButton = (ImageView) findViewById(R.id.collect);
        nameText = (TextView) findViewById(R.id.name);
        priceText = (TextView) findViewById(R.id.price);
        shopPriceText = (TextView) findViewById(R.id.shopPrice);
        promotionText = (TextView) findViewById(R.id.fullDesc);
        timeLimitText = (TextView) findViewById(R.id.timeLimitDesc);
        soldText = (TextView) findViewById(R.id.sold);

        rateText = (TextView) findViewById(R.id.rate);
        remarkCountText = (TextView) findViewById(R.id.num);

        contentLayout = (RelativeLayout) findViewById(R.id.relativeLayout);
        remarkList = (RecyclerView) findViewById(R.id.recyclerView);

        RelativeLayout pic = (RelativeLayout) findViewById(R.id.pic_rel);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Gives the picture area the display width as both width and height, so the image pager is
        // a square as wide as the screen.
        pic.setLayoutParams(new LinearLayout.LayoutParams(wm.getDefaultDisplay()
                .getWidth(), wm.getDefaultDisplay().getWidth()));

        cartButton = (ImageView) findViewById(R.id.goCart);
        cartButton.setOnClickListener(this);

        detailWebView = (WebView) findViewById(R.id.webView);
        // A wide viewport with single-column layout and overview mode off makes the detail page
        // lay out for a narrow screen at normal scale rather than zoomed out.
        detailWebView.getSettings().setUseWideViewPort(true);
        detailWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        detailWebView.getSettings().setLoadWithOverviewMode(false);

        detailWebView.getSettings().setAllowContentAccess(false);
        detailWebView.getSettings().setDomStorageEnabled(true);

        moreButton = (TextView)findViewById(R.id.more);
        moreButton.setOnClickListener(this);

        scrollView = (MyScrollView)findViewById(R.id.scrollView);
    }

    /**
     * Temporary holder used while bindData builds each dot.
     */
    private ImageView indicator;

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Marks only the dot at the selected position as selected; each other dot is reset to
        // unselected. This listener is only added when bindData builds the indicators array.
        for (int i = 0; i < indicators.length; i++) {
            if (position != i) {
                indicators[i].setBackgroundResource(R.mipmap.ic_banner_unselect);
            } else {
                indicators[position].setBackgroundResource(R.mipmap.ic_banner_selected);
            }
        }
    }


    /**
     * Needs a logged-in user; the answer goes to HasCollectCallback.
     */
    final void loadCollectState() {
        Map<String, String> params = new HashMap<>();
        params.put("goodsId", "" + commodityId);
        params.put("userId", "" + CommonUtils.getCurrentUser().getUserId());
        RestClient.api().getHasCollect(params).enqueue(new HasCollectCallback(this));
    }

    final void toggleCollect() {
        // Set before the request so that other code can see a collect change is in progress.
        collecting = true;
        Map<String, String> params = new HashMap<>();
        params.put("goodsId", "" + commodityId);
        params.put("userId", "" + CommonUtils.getCurrentUser().getUserId());
        RestClient.api().changeCollect(params).enqueue(new CollectCallback(this));
    }

    final void bindData() {
        // The collect icon starts from the state the detail response gives.
        if (commodity.getHasCollect()) {
            collectButton.setImageResource(R.mipmap.ic_collected);
        } else {
            collectButton.setImageResource(R.mipmap.ic_uncollect);
        }
        collectButton.setOnClickListener(new CollectClickListener(this));

        // An empty url becomes a single placeholder entry, so the pager gets one page and no dots.
        if (commodity.getUrl().equals(""))
            commodity.setUrl("whatever");
        imageUrls = commodity.getUrl().split(",");
        imagePager.setAdapter(new PicturePagerAdapter(this));
        // For a url such as "a,b,c" this makes three 25×25 pixel dots with the first one selected.
        // With a single image no dots are shown and no page listener is added.
        if (imageUrls.length > 1) {
            indicators = new ImageView[imageUrls.length];

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(25, 25);
            params.setMargins(10, 3, 10, 3);
            // Clears earlier dots so that binding again does not add a second set.
            indicatorLayout.removeAllViews();
            for (int i = 0; i < imageUrls.length; i++) {
                indicator = new ImageView(this);
                indicator.setLayoutParams(params);
                indicators[i] = indicator;
                indicators[i].setTag(i);
                if (i == 0) {
                    indicators[i].setBackgroundResource(R.mipmap.ic_banner_selected);
                } else {
                    indicators[i].setBackgroundResource(R.mipmap.ic_banner_unselect);
                }
                indicatorLayout.addView(indicators[i]);
            }
            imagePager.addOnPageChangeListener(this);
        }

        nameText.setText(commodity.getGoodsName());
        priceText.setText("\uffe5" + commodity.getPromotionPrice());
        // The full-reduction label with the cash limit and favour cash shows only for promoted
        // commodities, and only when the application holds a CutBean.
        if (commodity.getIsPromotion() == 1) {
            CutBean cut = MyApplication.getInstance().getCutBean();
            if (cut != null)
                promotionText.setText(
                        "(满" + cut.getCashLimit() + "减" + cut.getFavourCash() + ")");
        }
        // For limited-time activities the shop price is shown crossed out next to the promotion
        // price, and the time-limit text is shown.
        if (commodity.getIsLimitedActivity() == 1) {
            shopPriceText.setVisibility(View.VISIBLE);
            shopPriceText.setText(commodity.getShopPrice());
            shopPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            timeLimitText.setVisibility(View.VISIBLE);
        }
        soldText.setText("已售" + commodity.getSaleCount());

        // The rate is shown with a percent sign added.
        rateText.setText(commodity.getRate() + "%");
        remarkCountText.setText(commodity.getRemarkNum() + "人评论");
    }

    class DetailWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Loads every link in this same WebView and returns true, so links stay in the page
         * instead of opening another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

}
