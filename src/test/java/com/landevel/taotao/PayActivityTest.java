/*
 * Tests paying a submitted order by balance, Alipay and WeChat, checking snackbars, the result
 * screen and the server's order and user rows. PayTask and WXStandIn answer unpaid until a test
 * calls setPaid(true). The After method sets both back to false, so a paid flag never carries into
 * the next test. A submitted order has status 1, and a successful balance payment moves it to 2.
 */
package com.landevel.taotao;

import static com.landevel.taotao.OrderSteps.*;
import static com.landevel.TestServer.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.*;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.landevel.TestServer;
import com.landevel.taotao.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    @After
    public void unpaid() {
        PayTask.setPaid(false);
        WXStandIn.setPaid(false);
    }

    /**
     * Types the password, presses pay and waits for the dialog to close, so the server has
     * answered before the caller asserts.
     */
    static void payByBalance(PayActivity pay, String password) {
        ((EditText) pay.findViewById(R.id.password)).setText(password);
        pay.findViewById(R.id.button).performClick();
        waitFor(() -> !pay.progressDialog.isShowing());
    }

    /**
     * Every payment method in these tests reports through WXPayEntryActivity, so its result text
     * is what is compared.
     */
    static String result(Intent intent) {
        return text(start(WXPayEntryActivity.class, intent), R.id.result);
    }

    @Test
    public void balancePayWithThePayPasswordPaysTheOrder() {
        // Two of goods 3 total 25.60, and paying from the 200.0 balance leaves 200.0 − 25.60 =
        // 174.40.
        PayActivity pay = openPay(3, 2);
        assertEquals("￥25.60", text(pay, R.id.totalSum));
        assertEquals("(200.0)", text(pay, R.id.amount));
        payByBalance(pay, "123456");
        assertEquals("支付成功", result(shadowOf(pay).getNextStartedActivity()));
        assertEquals(2, TestServer.get().find("orders", "orderid", pay.orderId).get("orderStatus").getAsInt());
        JsonObject user = TestServer.get().find("users", "userId", 1);
        assertEquals("174.40", user.get("currentAmount").getAsString());
        assertEquals(124, user.get("points").getAsInt());
    }

    @Test
    public void balancePayRefusesAWrongPasswordAndAShortBalance() {
        PayActivity pay = openPay(3, 2);
        payByBalance(pay, "111111");
        assertEquals("支付密码错误", snackbar(pay));
        // The balance drops to 20, below the 25.60 total, so the correct password now fails on
        // funds. Nothing is started and the order stays at status 1.
        TestServer.get().find("users", "userId", 1).addProperty("currentAmount", 20);
        payByBalance(pay, "123456");
        assertEquals("余额不足", snackbar(pay));
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertEquals(1, TestServer.get().find("orders", "orderid", pay.orderId).get("orderStatus").getAsInt());
    }

    @Test
    public void failingBalanceAndPayLeaveTheOrderUnpaid() {
        // The order is submitted before the failures are added, so it exists on the server and
        // only the pay screen's requests fail.
        Intent checkout = submit(openOrder(3, 2));
        // With user info failing, the balance field stays empty. With the pay request failing too,
        // the error snackbar shows and the order stays unpaid.
        TestServer.get().failing.add("/shop/user/userinfo.page");
        TestServer.get().failing.add("/shop/order/payByOrderId.page");
        PayActivity pay = start(PayActivity.class, checkout);
        payByBalance(pay, "123456");
        assertEquals("服务器返回错误", snackbar(pay));
        assertEquals("", text(pay, R.id.amount));
        assertEquals(1, TestServer.get().find("orders", "orderid", pay.orderId).get("orderStatus").getAsInt());
    }

    @Test
    public void alipayAndWeixinAnswerUnpaidUnlessPaid() {
        PayActivity pay = openPay(1, 1);
        pay.findViewById(R.id.alipay).performClick();
        // The Alipay answer arrives asynchronously and is waited for, while the WeChat answers
        // below are read right after the click.
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(pay).getNextStartedActivity());
        PayTask.setPaid(true);
        pay.findViewById(R.id.alipay).performClick();
        // peek leaves the intent in place, so the following getNextStartedActivity still returns
        // it.
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals("支付成功", result(shadowOf(pay).getNextStartedActivity()));

        pay.findViewById(R.id.weixin_pay).performClick();
        assertEquals("支付已取消", result(shadowOf(pay).getNextStartedActivity()));
        WXStandIn.setPaid(true);
        pay.findViewById(R.id.weixin_pay).performClick();
        assertEquals("支付成功", result(shadowOf(pay).getNextStartedActivity()));
    }
}
