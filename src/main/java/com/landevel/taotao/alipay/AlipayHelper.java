/*
 * Holds one order's subject, body, trade number and total fee, and starts payment on a new thread
 * through AlipayPayRunnable. getOrderInfo turns the fields into the quoted key=value string,
 * joined by &, that the runnable passes to the pay call.
 */
package com.landevel.taotao.alipay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

/**
 * 支付宝支付：组装订单信息，在后台线程调起支付，结果(what=1, obj=结果字符串)交给handler
 */
public class AlipayHelper {

    // 商户PID和收款支付宝账号
    public static final String PARTNER = "YOUR_ALIPAY_PARTNER";
    public static final String SELLER = "YOUR_ALIPAY_SELLER";

    /**
     * Package-visible so AlipayPayRunnable can build its PayTask on this activity.
     */
    final Activity activity;
    private String subject;
    private String body;
    private String outTradeNo;
    private String totalFee;

    public AlipayHelper(Activity activity, Context context, String subject, String body, String outTradeNo, String totalFee) {
        this.activity = activity;
        this.subject = subject;
        this.body = body;
        this.outTradeNo = outTradeNo;
        this.totalFee = totalFee;
    }

    /**
     * Each call starts a new thread. The handler receives the message on its own thread, so pass
     * one bound to the thread that should handle the result.
     */
    public void pay(Handler handler) {
        new Thread(new AlipayPayRunnable(this, handler)).start();
    }

    /**
     * 金额以元为单位
     */
    String getOrderInfo() {
        // Values are inserted as given; subject "A" and fee "0.01" produce
        // ...&subject="A"&body="..."&total_fee="0.01".
        return "partner=\"" + PARTNER + "\"&seller_id=\"" + SELLER + "\"&out_trade_no=\"" + outTradeNo
                + "\"&subject=\"" + subject + "\"&body=\"" + body + "\"&total_fee=\"" + totalFee + "\"";
    }
}
