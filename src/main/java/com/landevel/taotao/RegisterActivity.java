/*
 * Registers an account with a phone number, an SMS code and a password typed twice. The code
 * button checks the phone and sends a code request through RegisterCodeCallback. The submit button
 * checks every field and copies them into phone, password and smsCode, then sends the register
 * request through RegisterCallback. isSending blocks both buttons once sendCode sets it, and this
 * class never resets it. countdown, countdownTimer, handler and progressDialog are
 * package-visible, so RegisterCountdownHandler and the callbacks that get this activity can reach
 * them.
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

/**
 * 注册页面
 */

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    private TextView submitButton;
    AppCompatEditText phoneInput;

    private AppCompatEditText codeInput;
    private AppCompatEditText passwordInput;

    private AppCompatEditText password2Input;

    TextView getCodeButton;

    private String smsCode;
    private String phone;
    private String password;

    ProgressDialog progressDialog;

    /**
     * A boxed Boolean that starts false; the negations in onClick unbox it.
     */
    Boolean isSending = false;
    /**
     * Starting value for the countdown state that objects given this activity can read and change.
     */
    int countdown = 180;

    Timer countdownTimer;
    /**
     * Built at construction, so it exists before any code request is sent.
     */
    Handler handler = new RegisterCountdownHandler(this);

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        initViews();
    }

    private void initViews() {
        messageView = (TextView) findViewById(R.id.titleName);
        messageView.setText("注册");

        //获取验证码按钮
        getCodeButton = (TextView) findViewById(R.id.getCode);
        //手机号
        phoneInput = (AppCompatEditText) findViewById(R.id.phone);
        //验证码
        codeInput = (AppCompatEditText) findViewById(R.id.code);
        //第一次密码
        passwordInput = (AppCompatEditText) findViewById(R.id.password);
        //第二次重复密码
        password2Input = (AppCompatEditText) findViewById(R.id.password2);
        //提交按钮
        submitButton = (TextView) findViewById(R.id.button);

        getCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button:
                // Submitting is ignored while isSending is true, even when every field is valid.
                if (!isSending && checkRegisterInput()) {
                    register();
                }
                break;
            case R.id.getCode:
                // checkPhone stores the phone field that sendCode reads, so it must run first.
                if (!isSending && checkPhone()) {
                    sendCode();

                }
                break;
            default:
                break;
        }
    }

    private void sendCode() {
        // Set before the request, so a second tap on either button does nothing from here on.
        isSending = true;
        // The same lazily built dialog is shared with register. Only outside touches are blocked
        // here; the back key can still cancel it by default.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getResources().getString(R.string.loading));
        }
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        Map<String, String> parameters = new HashMap<>();
        parameters.put("phone", phone);
        // A fixed value sent with every code request from this screen.
        parameters.put("type", "0");
        RestClient.api().getCode(parameters).enqueue(new RegisterCodeCallback(this));
    }

    private void register() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getResources().getString(R.string.loading));
        }
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        Map<String, String> params = new HashMap<>();
        // Uses the values that checkRegisterInput copied on success; the phone number doubles as
        // the login name.
        params.put("loginName", phone);
        params.put("password", password);
        params.put("code", smsCode);


        RestClient.api().register(params)
                .enqueue(new RegisterCallback(this));
    }

    /**
     * Checks emptiness, then format, then network, and shows only the first failing message. For
     * example, an empty field gives the "请输入手机号" snackbar and skips the other checks.
     */
    private Boolean checkPhone() {
        CommonUtils.hideKeyboard(this);
        Boolean flag = true;
        // The typed text is stored even when it fails the checks; sendCode runs only when this
        // returns true.
        phone = phoneInput.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            flag = false;
            CommonUtils.showSnackbar(getApplicationContext(), phoneInput, "请输入手机号");

        } else if (!CommonUtils.isValidPhone(phone)) {
            flag = false;
            CommonUtils.showSnackbar(getApplicationContext(), phoneInput, "手机号错误");

        } else if (!CommonUtils.isNetworkAvailable(getApplicationContext())) {
            flag = false;
            CommonUtils.showSnackbar(getApplicationContext(), phoneInput, "请检查网络");
        }
        return flag;
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which gets its own snackbar.
     * Unlike checkPhone there is no network check, and the fields are copied only when every check
     * passes, so a failed attempt leaves earlier values in place.
     */
    private Boolean checkRegisterInput() {
        Boolean flag = true;

        if (TextUtils.isEmpty(phoneInput.getText().toString())) {
            flag = false;
            CommonUtils.showSnackbar(getApplicationContext(), phoneInput, "请输入手机号");

        } else if (!CommonUtils.isValidPhone(phoneInput.getText().toString())) {
            flag = false;
            CommonUtils.showSnackbar(getApplicationContext(), phoneInput, "手机号错误");

        } else if (TextUtils.isEmpty(codeInput.getText().toString())) {
            flag = false;
            CommonUtils.showSnackbar(getApplicationContext(), phoneInput, "请输入验证码");

        } else if (TextUtils.isEmpty(passwordInput.getText().toString()) || TextUtils.isEmpty(password2Input.getText().toString())) {
            flag = false;
            CommonUtils.showSnackbar(getApplicationContext(), phoneInput, "请输入密码");

        } else if (!passwordInput.getText().toString().equals(password2Input.getText().toString())) {
            flag = false;
            CommonUtils.showSnackbar(getApplicationContext(), phoneInput, "密码不一致");

        } else if (passwordInput.getText().toString().length() < 6 || passwordInput.getText().toString().length() > 20) {
            flag = false;
            CommonUtils.showSnackbar(getApplicationContext(), phoneInput, "密码长度为6-20位");

        } else if (!CommonUtils.isValidPassword(passwordInput.getText().toString())) {
            flag = false;
            // This message is anchored to messageView, while every other check anchors to
            // phoneInput.
            CommonUtils.showSnackbar(getApplicationContext(), messageView, "密码组成为数字、字母、下划线");

        } else {
            // Re-reads the phone, so register sends the number typed now, not the one the code was
            // requested for.
            phone = phoneInput.getText().toString();
            password = passwordInput.getText().toString();
            smsCode = codeInput.getText().toString();
        }
        return flag;
    }
}
