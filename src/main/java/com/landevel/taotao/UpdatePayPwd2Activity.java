/*
 * Second pay-password screen. It checks that the new pay password is non-empty and typed the same
 * twice, then posts it with the user id and the "phone" and "code" extras from the first screen.
 * The first failing check shows a snackbar and stops. After the checks the keyboard is hidden, a
 * non-cancelable dialog is shown and UpdatePayPwd2Callback handles the reply.
 */
package com.landevel.taotao;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.landevel.network.RestClient;
import com.landevel.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Step 2 of changing the pay password: the new one, sent with the code of step 1.
 */
public class UpdatePayPwd2Activity extends BaseActivity implements View.OnClickListener {

    ProgressDialog progressDialog;

    private EditText payPwdEdit;
    private EditText payPwd2Edit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pay_pwd2);

        messageView = (TextView) findViewById(R.id.titleName);
        messageView.setText("修改支付密码");

        payPwdEdit = (EditText) findViewById(R.id.password);
        payPwd2Edit = (EditText) findViewById(R.id.password2);
        // The button is the only clickable view, so onClick never looks at which view was tapped.
        findViewById(R.id.button).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Not trimmed, so spaces count. Only emptiness is checked here, with no length or
        // character rule.
        String payPwd = payPwdEdit.getText().toString();
        if (TextUtils.isEmpty(payPwd)) {
            CommonUtils.showSnackbar(getApplicationContext(), messageView, "请输入支付密码");
            return;
        }
        // Exact comparison: "1234" and "1234 " count as different.
        if (!payPwd.equals(payPwd2Edit.getText().toString())) {
            CommonUtils.showSnackbar(getApplicationContext(), messageView, "两次输入的密码不一致");
            return;
        }
        if (!CommonUtils.isNetworkAvailable(getApplicationContext())) {
            CommonUtils.showSnackbar(getApplicationContext(), messageView, getResources().getString(R.string.no_network));
            return;
        }
        CommonUtils.hideKeyboard(this);

        // Built on the first submit and reused for later ones.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getResources().getString(R.string.loading));
            progressDialog.setCancelable(false);
        }
        progressDialog.show();

        Map<String, String> params = new HashMap<>();
        params.put("userId", CommonUtils.getCurrentUser().getUserId() + "");
        // Both extras are put in as they arrive; if the screen was started without them, the map
        // holds null for those keys.
        params.put("phone", getIntent().getStringExtra("phone"));
        params.put("code", getIntent().getStringExtra("code"));
        params.put("payPwd", payPwd);
        RestClient.api().updatePayPwd(params).enqueue(new UpdatePayPwd2Callback(this));
    }
}
