/*
 * Withdrawal form: the user picks a payout type through WithDrawDialog, enters account, amount,
 * contact name, phone and payment password, then submits. The maximum amount comes from the
 * "money" extra; it appears in the amount hint and caps the amount in validateInput. On submit the
 * form is checked step by step, a non-cancelable progress dialog is shown, and the fields are
 * posted to withDraw, with WithDrawCallback handling the answer.
 */
package com.landevel.taotao;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landevel.network.RestClient;
import com.landevel.util.CommonUtils;
import com.landevel.view.dialog.WithDrawDialog;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class WithDrawActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout typeLayout;
    TextView typeText;
    private TextView submitButton;
    private EditText cardNumberEdit, personEdit, phoneEdit, passwordEdit;
    EditText amountEdit;

    ProgressDialog progressDialog;

    /**
     * Parsed from the "money" extra in onCreate; if the extra is missing or not a number, the
     * BigDecimal constructor throws and onCreate fails.
     */
    private BigDecimal maxAmount;

    /**
     * Payout type sent as the "cartType" parameter; it stays 1 unless something outside this class
     * changes it.
     */
    int cartType = 1;

    TextWatcher amountWatcher = new AmountInputWatcher(this);

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_with_draw);

        // Must run before initViews, which shows maxAmount in the amount hint.
        maxAmount = new BigDecimal(getIntent().getStringExtra("money"));

        initViews();
    }

    private void initViews() {
        // messageView is an inherited field; here it is the title view and also the anchor for
        // most snackbars on this screen.
        messageView = (TextView) findViewById(R.id.titleName);
        messageView.setText("提现");

        typeLayout = (RelativeLayout) findViewById(R.id.type_rel);
        typeText = (TextView) findViewById(R.id.type);
        cardNumberEdit = (EditText) findViewById(R.id.cardNumber);
        amountEdit = (EditText) findViewById(R.id.withdrawAmount);
        amountEdit.setHint("本次提现金额不能超过" + maxAmount);
        amountEdit.addTextChangedListener(amountWatcher);
        personEdit = (EditText) findViewById(R.id.person);
        phoneEdit = (EditText) findViewById(R.id.phone);
        passwordEdit = (EditText) findViewById(R.id.password);
        submitButton = (TextView) findViewById(R.id.button);

        typeLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.type_rel:
                WithDrawDialog dialog = new WithDrawDialog(this, new WithDrawTypeListener(this));
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.show();
                break;
            case R.id.button:
                // Nothing is sent unless every check in validateInput passes; each failed check
                // shows its own message and stops.
                if (validateInput())
                    submitWithdraw();
                break;
            default:
                break;
        }
    }

    private void submitWithdraw() {
        if (!CommonUtils.isNetworkAvailable(getApplicationContext())) {
            CommonUtils.showSnackbar(getApplicationContext(), messageView, getResources().getString(R.string.no_network));
            return;
        }
        // The dialog is built on the first submit and reused on later ones; because it is
        // non-cancelable, it stays up until something else dismisses it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getResources().getString(R.string.loading));
            progressDialog.setCancelable(false);
        }
        progressDialog.show();

        // Every value is sent as a string: userId and cartType become text by concatenation with
        // "", and the amount is sent as typed, not as a parsed BigDecimal.
        Map<String, String> params = new HashMap<>();
        params.put("userId", "" + CommonUtils.getCurrentUser().getUserId());
        params.put("payPwd", passwordEdit.getText().toString());
        params.put("money", amountEdit.getText().toString());
        params.put("cartType", "" + cartType);
        params.put("cart", cardNumberEdit.getText().toString());
        params.put("connectName", personEdit.getText().toString());
        params.put("connectPhone", phoneEdit.getText().toString());

        RestClient.api().withDraw(params).enqueue(new WithDrawCallback(this));
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so the user sees one message at a
     * time; the amount is compared with maxAmount before its format is checked.
     */
    private Boolean validateInput() {
        if(!CommonUtils.isNetworkAvailable(getApplicationContext()))
        {
            CommonUtils.showSnackbar(getApplicationContext(), messageView, "请检查网络连接");
            return false;
        }
        if (TextUtils.isEmpty(cardNumberEdit.getText().toString())) {
            CommonUtils.showSnackbar(getApplicationContext(), messageView, "请输入账户号");
            return false;
        }
        if (TextUtils.isEmpty(amountEdit.getText().toString())) {
            CommonUtils.showSnackbar(getApplicationContext(), messageView, "请输入金额");
            return false;
        }
        // compareTo ignores scale: with a maxAmount of 50, "50.00" gives 0 and passes, while
        // "50.01" gives 1 and is rejected.
        if (new BigDecimal(amountEdit.getText().toString()).compareTo(maxAmount) > 0) {
            CommonUtils.showSnackbar(getApplicationContext(), messageView, "超过最大金额");
            return false;
        }
        // Any leading zero is rejected, so "0.5" and "05" both fail.
        if (amountEdit.getText().toString().startsWith("0")) {
            CommonUtils.showSnackbar(getApplicationContext(), messageView, "金额格式错误");
            return false;
        }
        // Catches a trailing point such as "12.", which the BigDecimal parse above accepts.
        if (amountEdit.getText().toString().endsWith(".")) {
            CommonUtils.showSnackbar(getApplicationContext(), messageView, "金额格式错误");
            return false;
        }
        if (TextUtils.isEmpty(personEdit.getText().toString())) {
            CommonUtils.showSnackbar(getApplicationContext(), messageView, "请输入联系人");
            return false;
        }
        if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
            CommonUtils.showSnackbar(getApplicationContext(), messageView, "请输入联系人电话");
            return false;
        } else if (!CommonUtils.isValidPhone(phoneEdit.getText().toString())) {
            CommonUtils.showSnackbar(getApplicationContext(), phoneEdit, "手机号错误");
            return false;
        }
        if (TextUtils.isEmpty(passwordEdit.getText().toString())) {
            CommonUtils.showSnackbar(getApplicationContext(), messageView, "请输入支付密码");
            return false;
        }
        return true;
    }
}
