/*
 * Builds the order confirmation screen from the cart items in "data" and the goods total in
 * "price", then submits the order. onCreate starts three requests at once, for addresses, coupons
 * and points; their callbacks write back into the package-visible fields. recalculatePrice derives
 * the amount to pay from goodsAmount, fullCut, the chosen coupon and scoreDeduction, and runs
 * after coupons load and after a coupon is picked. Address and coupon choices come back through
 * onActivityResult. submit joins the items into comma lists and hands the reply to
 * CreateOrderCallback.
 */
package com.landevel.taotao;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.landevel.adapter.OrderCommodityAdapter2;
import com.landevel.bean.AddressBean;
import com.landevel.bean.CartListBean;
import com.landevel.bean.CouponBean;
import com.landevel.bean.CutBean;
import com.landevel.bean.ScoreHeadBean;
import com.landevel.network.RestClient;
import com.landevel.util.CommonUtils;
import com.landevel.util.MyApplication;
import com.landevel.view.dialog.DateTimePicker;
import com.landevel.view.loading.LoadMoreHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 确认订单
 * 收货地址、商品、预约时间、优惠券、积分抵扣和实付金额；提交后去支付
 */
public class CreateOrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes for onActivityResult; only REQUEST_COUPON is compared there, and the two
     * address requests are both recognised by their result code and the "address" extra.
     */
    private static final int REQUEST_ADDRESS = 1;
    private static final int REQUEST_NEW_ADDRESS = 2;
    private static final int REQUEST_COUPON = 3;

    ArrayList<CartListBean> cartItems;
    /**
     * Parsed from the "price" string extra; a missing or non-numeric extra throws in onCreate.
     */
    private BigDecimal goodsAmount;
    /**
     * Stays 0 unless initViews finds the store's full-cut offer met.
     */
    private BigDecimal fullCut = new BigDecimal(0);

    LoadMoreHelper stateHelper;
    ProgressDialog progressDialog;

    AddressBean address;
    View emptyAddressLayout;
    View addressLayout;
    TextView nameView;
    TextView phoneView;
    TextView addressView;

    private TextView bookingTimeView;

    /**
     * Refilled in place by CreateOrderCouponCallback and passed whole to SelectCouponActivity; the
     * "pos" it returns is an index into this list.
     */
    ArrayList<CouponBean> coupons = new ArrayList<>();
    /**
     * null means no coupon is applied; calculateCoupons resets it to null whenever the list
     * reloads.
     */
    private CouponBean coupon;
    private TextView couponView;

    ScoreHeadBean scoreHead = new ScoreHeadBean();
    TextView leftScoreView;
    EditText useScoreInput;
    TextView scoreDiscountView;
    boolean useScore = false;
    /**
     * Counted in points, not yuan: recalculatePrice divides it by 100, so 250 points take 2.5 off,
     * and division by 100 always terminates, so the exact divide cannot throw.
     */
    BigDecimal scoreDeduction = new BigDecimal(0);
    /**
     * Upper limit of points for the current price: the remaining yuan times 100, truncated to an
     * int.
     */
    int maxScore;

    private TextView payAmountView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_order);

        // initViews loops over this list, so the "data" extra must be present.
        cartItems = (ArrayList<CartListBean>) getIntent().getSerializableExtra("data");
        goodsAmount = new BigDecimal(getIntent().getStringExtra("price"));

        initViews();

        stateHelper = new LoadMoreHelper(this, findViewById(R.id.content));
        stateHelper.setRetryListener(new CreateOrderClickListener(this));
        stateHelper.showLoading();
        // The three requests run in parallel and may return in any order; only the address request
        // checks the network first, and a failed coupon request leaves the coupon text unchanged.
        loadAddressList();
        loadCouponList();
        loadScoreList();
    }

    private void initViews() {
        messageView = (TextView) findViewById(R.id.titleName);
        messageView.setText("确认订单");

        emptyAddressLayout = findViewById(R.id.emptyAddress);
        addressLayout = findViewById(R.id.addressLayout);
        nameView = (TextView) findViewById(R.id.name);
        phoneView = (TextView) findViewById(R.id.phone);
        addressView = (TextView) findViewById(R.id.address);
        emptyAddressLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);

        RecyclerView commodityList = (RecyclerView) findViewById(R.id.commodityList);
        commodityList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        commodityList.setAdapter(new OrderCommodityAdapter2(cartItems));
        // Counts every unit for the "共N件" label, while only promoted goods add to promotionAmount.
        int count = 0;
        BigDecimal promotionAmount = new BigDecimal(0);
        for (CartListBean item : cartItems) {
            count += item.getNum();
            // A promoted item with promotion price 12.5 and num 2 adds 25; goods that are not
            // promoted never count toward the full-cut threshold.
            if (item.getGoods().getIsPromotion() == 1) {
                promotionAmount = promotionAmount.add(new BigDecimal(item.getGoods().getPromotionPrice()).multiply(new BigDecimal(item.getNum())));
            }
        }
        TextView countView = (TextView) findViewById(R.id.commodityCount);
        countView.setText("共" + count + "件");
        countView.setOnClickListener(this);

        bookingTimeView = (TextView) findViewById(R.id.bookingTime);
        bookingTimeView.setOnClickListener(this);

        couponView = (TextView) findViewById(R.id.coupon);
        couponView.setOnClickListener(this);

        leftScoreView = (TextView) findViewById(R.id.leftScore);
        useScoreInput = (EditText) findViewById(R.id.useScore);
        scoreDiscountView = (TextView) findViewById(R.id.scoreDiscount);
        useScoreInput.addTextChangedListener(new ScoreInputWatcher(this));

        // 满减：门店的满减活动按促销商品的金额计算
        CutBean cut = MyApplication.getInstance().getCutBean();
        // The threshold is inclusive: with cashLimit 50, a promotion total of 50 earns favourCash
        // and 49.9 does not; a null cut means no offer.
        if (cut != null && promotionAmount.compareTo(cut.getCashLimit()) >= 0) {
            fullCut = cut.getFavourCash();
        }
        ((TextView) findViewById(R.id.goodsAmount)).setText("￥" + goodsAmount);
        ((TextView) findViewById(R.id.fullCut)).setText("— ￥" + fullCut);

        payAmountView = (TextView) findViewById(R.id.payAmount);
        findViewById(R.id.submit).setOnClickListener(this);
        // payAmountView must be found before this first call; with no coupon and no points yet, it
        // shows goodsAmount minus fullCut.
        recalculatePrice();
    }

    /**
     * The only one of the three loads that shows the network-error state, so its retry covers the
     * whole screen.
     */
    final void loadAddressList() {
        if (!CommonUtils.isNetworkAvailable(this)) {
            stateHelper.showNetworkError();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("userId", CommonUtils.getCurrentUser().getUserId() + "");
        RestClient.api().getAddressList(params).enqueue(new MyAddressCallback(this));
    }

    final void loadCouponList() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", CommonUtils.getCurrentUser().getUserId() + "");
        RestClient.api().getMyCouponList(params).enqueue(new CreateOrderCouponCallback(this));
    }

    /**
     * Only page 1 of the points list is requested; MyScoreCallback receives it.
     */
    final void loadScoreList() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", CommonUtils.getCurrentUser().getUserId() + "");
        params.put("page", "1");
        RestClient.api().getScoreList(params).enqueue(new MyScoreCallback(this));
    }

    /**
     * 可用的(未用、未过期)优惠券再按使用门槛(range)和商品金额判断；不可用的在选择页显示为灰色
     */
    final void calculateCoupons() {
        int count = 0;
        // A reload may bring different coupons, so any earlier pick is dropped before the flags
        // are redone.
        coupon = null;
        for (CouponBean bean : coupons) {
            // A coupon already marked unusable stays so. A usable one with range 100 is kept only
            // if goodsAmount is at least 100, measured before the full cut. "haved" becomes "0"
            // for usable and "1" otherwise.
            bean.setUseable(bean.getUseable() && goodsAmount.compareTo(new BigDecimal(bean.getRange())) >= 0);
            bean.setHaved(bean.getUseable() ? "0" : "1");
            if (bean.getUseable()) {
                count++;
            }
        }
        couponView.setText(count > 0 ? count + "张可用" : "无可用优惠券");
        recalculatePrice();
    }

    /**
     * 实付 = 商品金额 - 满减 - 优惠券 - 积分抵扣(100积分抵1元)；maxScore是最多可用的积分
     */
    final void recalculatePrice() {
        // Example: goods 100, full cut 10 and coupon 20 leave rest 70 and maxScore 7000; 500
        // points then give a pay amount of 65.
        BigDecimal couponAmount = new BigDecimal(coupon == null ? 0 : coupon.getDenomination());
        // Both steps are floored at 0, so discounts larger than the total never show a negative
        // amount.
        BigDecimal rest = goodsAmount.subtract(fullCut).subtract(couponAmount).max(new BigDecimal(0));
        // intValue truncates: a rest of 70.555 gives 7055.5 and so 7055 points.
        maxScore = rest.multiply(new BigDecimal(100)).intValue();
        BigDecimal payAmount = rest.subtract(scoreDeduction.divide(new BigDecimal(100))).max(new BigDecimal(0));
        payAmountView.setText("￥" + payAmount);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addressLayout:
                startActivityForResult(new Intent(this, ChooseAddressActivity.class), REQUEST_ADDRESS);
                break;
            case R.id.emptyAddress:
                Intent newAddress = new Intent(this, NewAddressActivity.class);
                newAddress.putExtra("isCreate", true);
                startActivityForResult(newAddress, REQUEST_NEW_ADDRESS);
                break;
            case R.id.commodityCount:
                Intent commodity = new Intent(this, CreateOrderCommodityActivity.class);
                commodity.putExtra("data", cartItems);
                startActivity(commodity);
                break;
            case R.id.bookingTime:
                // submit sends whatever text bookingTimeView holds as "bookingTime", so an empty
                // view sends an empty string.
                new DateTimePicker(this, "").showDialog(bookingTimeView);
                break;
            case R.id.coupon:
                Intent select = new Intent(this, SelectCouponActivity.class);
                select.putExtra("coupons", coupons);
                startActivityForResult(select, REQUEST_COUPON);
                break;
            case R.id.submit:
                submit();
                break;
        }
    }

    /**
     * Only the network is checked before sending; with no address chosen, the three receive fields
     * go out empty.
     */
    private void submit() {
        if (!CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.showSnackbar(this, messageView, getResources().getString(R.string.no_network));
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getResources().getString(R.string.loading));
            progressDialog.setCancelable(false);
        }
        progressDialog.show();

        StringBuilder goodsIds = new StringBuilder();
        StringBuilder nums = new StringBuilder();
        StringBuilder cartIds = new StringBuilder();
        for (CartListBean item : cartItems) {
            // Builds lists that match by position: goods 7 with num 2 and goods 9 with num 1 give
            // goodsIds "7,9" and nums "2,1". A comma is added only once the builder is non-empty.
            goodsIds.append(goodsIds.length() > 0 ? "," : "").append(item.getGoods().getId());
            nums.append(nums.length() > 0 ? "," : "").append(item.getNum());
            // 立即购买的商品没有购物车id
            if (item.getCartId() > 0) {
                // cartIds can hold fewer entries than goodsIds, so it does not line up with them
                // by position.
                cartIds.append(cartIds.length() > 0 ? "," : "").append(item.getCartId());
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("userId", CommonUtils.getCurrentUser().getUserId() + "");
        params.put("shopId", MyApplication.getInstance().getShopId() + "");
        params.put("goodsIds", goodsIds.toString());
        params.put("nums", nums.toString());
        params.put("cartIds", cartIds.toString());
        params.put("couponId", coupon == null ? "" : coupon.getId() + "");
        // Points are sent only when useScore is true, otherwise "0"; the BigDecimal is written in
        // its string form.
        params.put("points", useScore ? scoreDeduction + "" : "0");
        // 没有收货地址即上门自提
        params.put("receiveMan", address == null ? "" : address.getConnectName());
        params.put("receivePhone", address == null ? "" : address.getConnectPhone());
        params.put("receiveAddr", address == null ? "" : address.getAddress());
        params.put("bookingTime", bookingTimeView.getText().toString());
        RestClient.api().createOrder(params).enqueue(new CreateOrderCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen returns no intent, so nothing changes.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_COUPON) {
            // The returned index points into coupons; a missing "pos" selects the first coupon.
            coupon = coupons.get(data.getIntExtra("pos", 0));
            couponView.setText("— ￥" + coupon.getDenomination());
            // 优惠券改变了可用积分的上限，积分重新填写
            useScoreInput.setText("");
            recalculatePrice();
        } else if (resultCode == Activity.RESULT_FIRST_USER && data.hasExtra("address")) {
            address = data.getParcelableExtra("address");
            emptyAddressLayout.setVisibility(View.GONE);
            addressLayout.setVisibility(View.VISIBLE);
            nameView.setText(address.getConnectName());
            phoneView.setText(address.getConnectPhone());
            addressView.setText(address.getAddress());
        }
    }
}
