/*
 * Changes the login password. The old password must be present, and the new one must be 6 to 20
 * characters, pass CommonUtils.isValidPassword and be typed the same twice; the network must also
 * be up. It then posts the user id with the old and new passwords and leaves the reply to
 * UpdatePwdCallback. The first failing check shows its snackbar and stops.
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
 * Changes the login password; on success the user is logged out (UpdatePwdCallback).
 */
public class UpdatePwdActivity extends BaseActivity implements View.OnClickListener {

    ProgressDialog progressDialog;

    private EditText oldPasswordEdit;
    private EditText passwordEdit;
    private EditText password2Edit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pwd);

        messageView = (TextView) findViewById(R.id.titleName);
        messageView.setText("修改密码");

        oldPasswordEdit = (EditText) findViewById(R.id.oldPassword);
        passwordEdit = (EditText) findViewById(R.id.password);
        password2Edit = (EditText) findViewById(R.id.password2);
        findViewById(R.id.button).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String oldPassword = oldPasswordEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        if (TextUtils.isEmpty(oldPassword)) {
            CommonUtils.showSnackbar(getApplicationContext(), messageView, "请输入原密码");
            return;
        }
        // Length is checked before characters, so the 5-character "abc_1" gets the length message
        // even though its characters are allowed; 21 characters fails the same way.
        if (password.length() < 6 || password.length() > 20) {
            CommonUtils.showSnackbar(getApplicationContext(), messageView, "密码长度为6-20位");
            return;
        }
        if (!CommonUtils.isValidPassword(password)) {
            CommonUtils.showSnackbar(getApplicationContext(), messageView, "密码组成为数字、字母、下划线");
            return;
        }
        // Both entries are compared untrimmed, so a trailing space makes them differ.
        if (!password.equals(password2Edit.getText().toString())) {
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
        params.put("oldPassword", oldPassword);
        params.put("password", password);
        RestClient.api().updatePwd(params).enqueue(new UpdatePwdCallback(this));
    }
}
