/*
 * Stand-in for the Alipay SDK's PayTask (payment): pay() answers at once with a result string
 * whose status is not "9000", i.e. not paid; only a test may make it answer paid, by calling
 * setPaid(true).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    /** For tests only. */
    public static void setPaid(boolean value) {
        paid = value;
    }

    public String pay(String orderInfo, boolean showLoading) {
        return paid ? "resultStatus={9000};memo={};result={" + orderInfo + "}"
                : "resultStatus={6001};memo={未支付};result={}";
    }
}
