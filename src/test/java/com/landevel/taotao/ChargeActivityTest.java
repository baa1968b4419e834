/*
 * Tests the top-up screen reached from the single row of the account screen: a paid Alipay top-up,
 * the amount checks, the unpaid WeChat and Alipay paths, and a failing server call. openCharge and
 * chooseAlipay set up each case. unpaid resets the static paid flags of PayTask and WXStandIn
 * after every test.
 */
package com.landevel.taotao;

import static com.landevel.TestServer.waitFor;
import static com.landevel.taotao.FromAccountTab.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.landevel.TestServer;
import com.landevel.taotao.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChargeActivityTest {

    /**
     * The paid flags are static, so a test that sets them would otherwise pass a paid result on to
     * the next test.
     */
    @After
    public void unpaid() {
        PayTask.setPaid(false);
        WXStandIn.setPaid(false);
    }

    static ChargeActivity openCharge() {
        MyAccountActivity account = open(R.id.my_account, MyAccountActivity.class);
        // The charge button sits in the first row, so the list must first hold exactly one row.
        waitFor(() -> rows(account.recyclerView) == 1);
        row(account.recyclerView, 0).findViewById(R.id.charge).performClick();
        return start(shadowOf(account).getNextStartedActivity(), ChargeActivity.class);
    }

    static void chooseAlipay(ChargeActivity charge) {
        charge.findViewById(R.id.type_rel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.alipay).performClick();
        assertEquals("支付宝", text(charge, R.id.type));
    }

    @Test
    public void paidAlipayChargeOpensChargeSuccess() {
        ChargeActivity charge = openCharge();
        chooseAlipay(charge);
        ((EditText) charge.findViewById(R.id.amount)).setText("50");
        // With PayTask reporting paid, submitting finishes the top-up screen and starts the
        // success screen.
        PayTask.setPaid(true);
        charge.findViewById(R.id.button).performClick();
        waitFor(charge::isFinishing);
        ChargeSuccessActivity done = start(shadowOf(charge).getNextStartedActivity(), ChargeSuccessActivity.class);
        assertEquals("充值金额：50.00", text(done, R.id.amount));
        // The order number shown must match the orderSn that the server stored on user 1's
        // recharge row.
        assertEquals("交易单号：" + TestServer.get().find("recharges", "userId", 1).get("orderSn").getAsString(), text(done, R.id.orderSn));
    }

    @Test
    public void checksTheAmountAndStaysUnpaidByDefault() {
        ChargeActivity charge = openCharge();
        EditText amount = (EditText) charge.findViewById(R.id.amount);
        View button = charge.findViewById(R.id.button);
        button.performClick();
        assertEquals("请输入金额", snackbar(charge));
        // The amount field drops a lone '.' and cuts input to two decimals: 0.999 becomes 0.99,
        // which is still under the 1 yuan minimum.
        amount.setText(".");
        assertEquals("", amount.getText().toString());
        amount.setText("0.999");
        assertEquals("0.99", amount.getText().toString());
        button.performClick();
        assertEquals("请至少充值1元", snackbar(charge));
        // Refused amounts must not create a recharge row.
        assertNull(TestServer.get().find("recharges", "userId", 1));

        amount.setText("20");
        button.performClick();
        waitFor(() -> shadowOf(charge).peekNextStartedActivity() != null);
        // With no payment type chosen, the screen goes to WeChat, and the unpaid result shows the
        // cancelled text.
        WXPayEntryActivity wx = start(shadowOf(charge).getNextStartedActivity(), WXPayEntryActivity.class);
        assertEquals("支付已取消", text(wx, R.id.result));

        chooseAlipay(charge);
        button.performClick();
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(charge).getNextStartedActivity());
        assertFalse(charge.isFinishing());
        // Both tries, WeChat at 20 and then Alipay, created a recharge row even though neither was
        // paid.
        assertEquals(2, TestServer.get().table("recharges").size());
    }

    @Test
    public void serverErrorShowsTheErrorAndStays() {
        ChargeActivity charge = openCharge();
        // Adds the recharge path to the server's failing set before the submit.
        TestServer.get().failing.add("/shop/user/recharge.page");
        ((EditText) charge.findViewById(R.id.amount)).setText("20");
        charge.findViewById(R.id.button).performClick();
        waitFor(() -> "服务器返回错误".equals(snackbar(charge)));
        // The progress dialog must be closed once the error has arrived.
        assertFalse(charge.progressDialog.isShowing());
        assertNull(shadowOf(charge).getNextStartedActivity());
    }
}
