/*
 * Tests of withdrawal from the account screen. openWithdraw opens that screen, waits for its
 * single row and clicks withdraw on it. It then starts WithDrawActivity from the intent sent for a
 * result, keeping the account screen and that request in fields. submit fills every form field,
 * clicks the button and returns the snackbar text. The success test hands the account screen a
 * cancelled result and checks the refreshed list; the other tests check refusals and a server
 * error.
 */
package com.landevel.taotao;

import static com.landevel.TestServer.waitFor;
import static com.landevel.taotao.FromAccountTab.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.landevel.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WithDrawActivityTest {

    MyAccountActivity account;
    /**
     * Kept so a test can return a result for exactly this request to the account screen.
     */
    ShadowActivity.IntentForResult sent;

    WithDrawActivity openWithdraw() {
        account = open(R.id.my_account, MyAccountActivity.class);
        // Before any withdrawal the list holds one row, whose withdraw button opens the form.
        waitFor(() -> rows(account.recyclerView) == 1);
        row(account.recyclerView, 0).findViewById(R.id.withdraw).performClick();
        sent = shadowOf(account).getNextStartedActivityForResult();
        return start(sent.intent, WithDrawActivity.class);
    }

    static String submit(WithDrawActivity withdraw, String amount, String phone, String payPwd) {
        int[] ids = {R.id.cardNumber, R.id.withdrawAmount, R.id.person, R.id.phone, R.id.password};
        // Card number and holder name stay fixed; only amount, phone and pay password vary between
        // calls.
        String[] values = {"6222000011112222", amount, "张三", phone, payPwd};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) withdraw.findViewById(ids[i])).setText(values[i]);
        }
        withdraw.findViewById(R.id.button).performClick();
        return snackbar(withdraw);
    }

    @Test
    public void withdrawLowersTheBalance() {
        WithDrawActivity withdraw = openWithdraw();
        withdraw.findViewById(R.id.type_rel).performClick();
        // Choosing Alipay in the type dialog sets the label, and the server stores cartType "2"
        // for it.
        ShadowDialog.getLatestDialog().findViewById(R.id.alipay).performClick();
        assertEquals("支付宝", text(withdraw, R.id.type));
        submit(withdraw, "50", "13900139000", "123456");
        waitFor(withdraw::isFinishing);
        assertEquals("2", TestServer.get().find("withdraws", "userId", 1).get("cartType").getAsString());
        WithDrawSuccessActivity done = start(shadowOf(withdraw).getNextStartedActivity(), WithDrawSuccessActivity.class);
        assertEquals("提现金额：50", text(done, R.id.amount));

        // Even a cancelled result reloads the account screen: the balance row shows 150.00 after
        // the 50 withdrawn, and a second row records the withdrawal.
        shadowOf(account).receiveResult(sent.intent, Activity.RESULT_CANCELED, null);
        waitFor(() -> rows(account.recyclerView) == 2);
        assertEquals("150.00", text(account.recyclerView, 0, R.id.money));
        assertEquals("提现", text(account.recyclerView, 1, R.id.name));
        assertEquals("— 50.00", text(account.recyclerView, 1, R.id.money));
    }

    @Test
    public void refusesBadAmountsPhoneAndPayPassword() {
        WithDrawActivity withdraw = openWithdraw();
        // Refused on the phone: 250 is over the maximum, a leading zero is a bad format and a
        // 10-digit phone is wrong.
        assertEquals("超过最大金额", submit(withdraw, "250", "13900139000", "123456"));
        assertEquals("金额格式错误", submit(withdraw, "05", "13900139000", "123456"));
        assertEquals("手机号错误", submit(withdraw, "50", "1390013900", "123456"));
        EditText amount = (EditText) withdraw.findViewById(R.id.withdrawAmount);
        amount.setText("12.345");
        // The amount field keeps at most two decimals, so 12.345 becomes 12.34.
        assertEquals("12.34", amount.getText().toString());

        submit(withdraw, "50", "13900139000", "654321");
        waitFor(() -> "支付密码错误".equals(snackbar(withdraw)));
        // Lowering the server balance to 20 shows the server refuses 50; the balance stays 20 and
        // no transaction row is written.
        user().addProperty("currentAmount", 20);
        submit(withdraw, "50", "13900139000", "123456");
        waitFor(() -> "提现金额超过余额".equals(snackbar(withdraw)));
        assertEquals(20, user().get("currentAmount").getAsInt());
        assertEquals(0, TestServer.get().table("trans").size());
    }

    @Test
    public void serverErrorShowsTheErrorAndStays() {
        WithDrawActivity withdraw = openWithdraw();
        TestServer.get().failing.add("/shop/user/reflect.page");
        submit(withdraw, "50", "13900139000", "123456");
        waitFor(() -> "服务器返回错误".equals(snackbar(withdraw)));
        // After the error the progress dialog is closed and the form stays open.
        assertFalse(withdraw.progressDialog.isShowing());
        assertFalse(withdraw.isFinishing());
    }
}
