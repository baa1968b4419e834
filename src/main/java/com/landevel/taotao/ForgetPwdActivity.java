/*
 * Resets a forgotten password in two server steps: request an SMS code for a phone number, then
 * send the phone, the new password and the code. checkPhone and checkForm validate the input and
 * copy it into the phone, password and code fields that sendCode and submitForget read, so each
 * check has to pass before its request. sendCode sets isSending, which blocks both buttons until
 * it is cleared elsewhere. Several fields are package-private, so the callback and handler classes
 * in this package can reach them.
 */
package com.landevel.taotao;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.landevel.network.RestClient;
import com.landevel.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener {

    ProgressDialog progressDialog;
    /**
     * Built with this activity when the activity object is constructed.
     */
    Handler handler = new CountdownHandler(this);

    /**
     * Filled by checkPhone (phone) and checkForm (all three). The request methods read these
     * fields, not the edit texts.
     */
    private String phone, password, code;

    Timer countdownTimer;
    TextView getCodeText;
    AppCompatEditText phoneEdit;
    private AppCompatEditText codeEdit, passwordEdit, password2Edit;
    private TextView submitButton;

    /**
     * While true, taps on both the get-code and submit buttons are ignored.
     */
    Boolean isSending = false;
    /**
     * 180 seconds is three minutes.
     */
    int countdown = 180;//秒

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);

        initViews();

    }


    private void initViews() {
        messageView = (TextView) findViewById(R.id.titleName);
        messageView.setText("忘记密码");

        getCodeText = (TextView) findViewById(R.id.getCode);
        phoneEdit = (AppCompatEditText) findViewById(R.id.phone);
        codeEdit = (AppCompatEditText) findViewById(R.id.code);
        passwordEdit = (AppCompatEditText) findViewById(R.id.password);
        password2Edit = (AppCompatEditText) findViewById(R.id.password2);
        submitButton = (TextView) findViewById(R.id.button);

        getCodeText.setOnClickListener(this);
        submitButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.getCode:

                // Validation only runs when no code request is in progress.
                if (!isSending) {
                    if (checkPhone()) {
                        sendCode();
                    }
                }
                break;
            case R.id.button:
                if (!isSending) {
                    if (checkForm()) {
                        submitForget();
                    }
                }
                break;
        }
    }

    /**
     * 获取手机验证码
     */
    private void sendCode() {

        // Set before the request goes out, so a second tap while it is running does nothing.
        isSending = true;

        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getResources().getString(R.string.loading));
        }
        // A touch outside does not dismiss the dialog. Because setCancelable is never set to
        // false, the back key still can.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("type", "1");

        RestClient.api().getCode(map).enqueue(new GetCodeCallback(this));
    }

    /**
     * 提交忘记密码表单
     */
    private void submitForget() {

        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getResources().getString(R.string.loading));
        }

        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        Map<String, String> map = new HashMap<>();
        // The phone number is sent under the key "userName".
        map.put("userName", phone);
        map.put("password", password);
        map.put("code", code);

        RestClient.api().forgetPwd(map).enqueue(new ForgetPwdCallback(this));
    }

    private Boolean checkPhone() {
        // Checks, in order, that the phone is non-empty, that its format is valid and that the
        // network is available. phone is stored even when a later check fails.
        CommonUtils.hideKeyboard(this);
        phone = phoneEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            CommonUtils.showSnackbar(getApplicationContext(), phoneEdit, "请输入手机号");
            return false;
        }
        if (!CommonUtils.isValidPhone(phone)) {
            CommonUtils.showSnackbar(getApplicationContext(), phoneEdit, "手机号错误");
            return false;
        }
        if (!CommonUtils.isNetworkAvailable(getApplicationContext())) {
            CommonUtils.showSnackbar(getApplicationContext(), phoneEdit, "请检查网络");
            return false;
        }
        return true;
    }

    /**
     * Reads the edit texts directly and stores into the fields only after every check passes.
     * Unlike checkPhone, it has no network check.
     */
    private Boolean checkForm() {
        if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
            CommonUtils.showSnackbar(getApplicationContext(), phoneEdit, "请输入手机号");
            return false;
        }

        if (!CommonUtils.isValidPhone(phoneEdit.getText().toString())) {
            CommonUtils.showSnackbar(getApplicationContext(), phoneEdit, "手机号错误");
            return false;
        }

        if (TextUtils.isEmpty(codeEdit.getText().toString())) {
            CommonUtils.showSnackbar(getApplicationContext(), phoneEdit, "请输入验证码");
            return false;
        }
        if (TextUtils.isEmpty(passwordEdit.getText().toString()) || TextUtils.isEmpty(password2Edit.getText().toString())) {
            CommonUtils.showSnackbar(getApplicationContext(), phoneEdit, "请输入密码");
            return false;
        }
        if (!passwordEdit.getText().toString().equals(password2Edit.getText().toString())) {
            CommonUtils.showSnackbar(getApplicationContext(), phoneEdit, "密码不一致");
            return false;
        }

        // Example: "abc12" has 5 characters and fails here, and a 21-character password fails too.
        // Lengths 6 through 20 pass.
        if (passwordEdit.getText().toString().length() < 6 || passwordEdit.getText().toString().length() > 20) {
            CommonUtils.showSnackbar(getApplicationContext(), phoneEdit, "密码长度为6-20位");
            return false;
        }
        if (!CommonUtils.isValidPassword(passwordEdit.getText().toString())) {
            CommonUtils.showSnackbar(getApplicationContext(), messageView, "密码组成为数字、字母、下划线");
            return false;
        }

        this.phone = phoneEdit.getText().toString();
        this.password = passwordEdit.getText().toString();
        this.code = codeEdit.getText().toString();

        return true;
    }


}
