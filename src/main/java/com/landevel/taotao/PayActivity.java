/*
 * Pays an order by account balance with a password, by Alipay or by WeChat Pay. onCreate registers
 * the WeChat API under WxConfig.APP_ID, reads orderCode, orderId and price from the intent, wires
 * the views, then requests the user's info with this activity handed to PayBalanceCallback. Clicks
 * are routed by view id. The pay button sends an account payment through PayCallback, and the
 * Alipay row starts AlipayHelper with a result handler. The WeChat row asks WxPayHelper for a
 * prepay order. amountView and progressDialog are package-visible, so objects given this activity
 * can reach them.
 */
package com.landevel.taotao;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landevel.network.RestClient;
import com.landevel.taotao.alipay.AlipayHelper;
import com.landevel.taotao.wxapi.WxConfig;
import com.landevel.taotao.wxapi.WxPayHelper;
import com.landevel.util.CommonUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 结账页面
 */

public class PayActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout alipayLayout;
    private RelativeLayout weixinPayLayout;
    private EditText passwordInput;
    private TextView payButton;

    TextView amountView;

    private TextView totalSumView;

    /**
     * The three values come straight from the intent extras. orderId is 0 when missing, and price
     * is shown in the total and passed to both third-party helpers as text.
     */
    public String orderCode;
    public int orderId;
    public String price;

    ProgressDialog progressDialog;
    private Intent intent;
    static final int MSG_PAY = 1;
    static final int MSG_CHECK = 2;
    private IWXAPI wxApi;   //微信主类
    private PayReq payReq;  //微信支付请求

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);

        // The API object is created without an app id and then registered with WxConfig.APP_ID on
        // the next line.
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp(WxConfig.APP_ID);
        intent = getIntent();
        orderCode = intent.getStringExtra("orderCode");
        orderId = intent.getIntExtra("orderId", 0);
        price = intent.getStringExtra("price");

        initViews();

        loadUserInfo();
    }

    private void loadUserInfo() {
        Map<String, String> parameters = new HashMap<>();
        // The current user's id is sent as text; this needs a logged-in user.
        parameters.put("userId", CommonUtils.getCurrentUser().getUserId() + "");
        RestClient.api().getUserInfo(parameters).enqueue(new PayBalanceCallback(this));
    }

    private void initViews() {
        // messageView comes from BaseActivity. It is also the snackbar anchor for the no-network
        // message in payByAccount.
        messageView = (TextView) findViewById(R.id.titleName);
        messageView.setText("支付账单");

        totalSumView = (TextView) findViewById(R.id.totalSum);
        // Plain string concatenation, so a missing price extra shows as "￥null".
        totalSumView.setText("￥" + price);


        //支付方式列表
        alipayLayout = (RelativeLayout) findViewById(R.id.alipay);
        weixinPayLayout = (RelativeLayout) findViewById(R.id.weixin_pay);
        weixinPayLayout.setOnClickListener(this);

        alipayLayout.setOnClickListener(this);

        //用户密码
        passwordInput = (EditText) findViewById(R.id.password);
        //支付按钮
        payButton = (TextView) findViewById(R.id.button);
        payButton.setOnClickListener(this);

        amountView = (TextView) findViewById(R.id.amount);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button:
                payByAccount();
                break;
            case R.id.alipay:
                // Subject and body get the same text, and price is turned into a string before it
                // reaches the helper.
                AlipayHelper helper = new AlipayHelper(this, getApplicationContext(), "购买淘淘商品",
                        "购买淘淘商品", orderCode, "" + price);
                helper.pay(handler);
                break;
            case R.id.weixin_pay:
                WxPayHelper payHelper = new WxPayHelper(this);
                payHelper.requestPrepay("购买淘淘商品", orderCode, "" + price);
                break;
            default:
                break;
        }
    }

    /**
     * A field initializer, so the handler exists before onCreate and is ready when the Alipay row
     * is tapped.
     */
    private Handler handler = new PayResultHandler(this);


    private void payByAccount() {
        // Offline, no request is sent and no dialog is shown; only a snackbar appears.
        if (!CommonUtils.isNetworkAvailable(getApplicationContext()))
            CommonUtils.showSnackbar(getApplicationContext(), messageView, getResources().getString(R.string.no_network));
        else {
            // The dialog is built once and reused on later taps. Making it non-cancelable stops
            // the user from dismissing it while the request is in flight.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(getResources().getString(R.string.loading));
                progressDialog.setCancelable(false);
            }
            progressDialog.show();
            Map<String, String> parameters = new HashMap<>();
            parameters.put("orderId", orderId + "");
            // A fixed value sent with every account payment from this screen.
            parameters.put("payType", "1");
            parameters.put("userId", CommonUtils.getCurrentUser().getUserId() + "");
            // The password is sent as typed; this method does no empty or length check.
            parameters.put("payPassword", passwordInput.getText().toString());
            RestClient.api().payByAccount(parameters).enqueue(new PayCallback(this));
        }
    }
}
