/*
 * Handles sign-in by phone and password, and by QQ, Weibo or WeiXin. A password login first passes
 * validateInput, which stores userName and password, and then loginWithPassword posts them to
 * RestClient's login call. LoginCallback handles the reply. QQ and Weibo results come back through
 * onActivityResult, which hands them to the Tencent SDK and the Weibo SsoHandler. WeiXin results
 * come back as a local "ACTION_WX_LOGIN_SUCEESS" broadcast with a "code" extra, and that code
 * starts WeiXinAccessTokenTask on a new thread. thirdPartyLogin is package-visible so other
 * classes can submit a third-party identity, and both login calls share one lazily created
 * progress dialog.
 */
package com.landevel.taotao;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.landevel.network.RestClient;
import com.landevel.util.CommonUtils;
import com.landevel.util.login.api.OauthListener;
import com.landevel.util.login.api.OauthLoginListener;
import com.landevel.util.login.api.ThirdQQLoginApi;
import com.landevel.util.login.api.ThirdWeiXinLoginApi;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    AppCompatEditText phoneInput;
    private AppCompatEditText passwordInput;
    private TextView loginButton;
    private TextView registerView;
    private TextView forgetPwdView;

    /**
     * These are set only by validateInput, and only after every check passes.
     */
    private String userName;
    private String password;

    private ImageView weixinButton;
    private ImageView qqButton;
    private ImageView weiboButton;

    /**
     * Kept in a field so onActivityResult can give the same listener to
     * Tencent.onActivityResultData. It is null until QQ is first tapped.
     */
    private IUiListener qqListener;

    /**
     * Created on the first Weibo tap and reused after that. onActivityResult forwards results to
     * it only once it exists.
     */
    private SsoHandler ssoHandler;

    private WeiboAuthListener weiboListener;

    private WxLoginReceiver wxReceiver;
    /**
     * Created by whichever login request runs first, then shown again for later requests.
     */
    ProgressDialog progressDialog;
    OauthListener oauthListener = new LoginOauthListener(this);

    Handler handler = new Handler();

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        initViews();

        if (wxReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(wxReceiver);
            wxReceiver = null;
        }
        wxReceiver = new WxLoginReceiver();
        // Registered through LocalBroadcastManager, so only broadcasts sent through that manager
        // inside this app reach the receiver. onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(wxReceiver, new IntentFilter("ACTION_WX_LOGIN_SUCEESS"));
    }

    /**
     * Runs onReceive on the main thread. Because of that, the token request is handed to a new
     * Thread instead of running here.
     */
    class WxLoginReceiver extends BroadcastReceiver {
        private WxLoginReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("ACTION_WX_LOGIN_SUCEESS".equals(intent.getAction())) {
                // If the extra is missing, code is null and is passed to the task unchanged.
                String code = intent.getStringExtra("code");
                Log.e("ck", "授权的回调");
                Thread thread = new Thread(new WeiXinAccessTokenTask(LoginActivity.this, code));
                thread.start();
            }
        }
    }

    OauthLoginListener oauthLoginListener = new LoginResultListener(this);

    private void initViews() {
        messageView = (TextView) findViewById(R.id.titleName);
        messageView.setText("登录");

        registerView = (TextView) findViewById(R.id.register);
        registerView.setOnClickListener(this);
        forgetPwdView = (TextView) findViewById(R.id.forgetPwd);
        forgetPwdView.setOnClickListener(this);

        phoneInput = (AppCompatEditText) findViewById(R.id.phone);
        passwordInput = (AppCompatEditText) findViewById(R.id.password);
        loginButton = (TextView) findViewById(R.id.button);
        loginButton.setOnClickListener(this);

        weixinButton = (ImageView) findViewById(R.id.weixin);
        weixinButton.setOnClickListener(this);
        qqButton = (ImageView) findViewById(R.id.qq);
        qqButton.setOnClickListener(this);
        weiboButton = (ImageView) findViewById(R.id.weibo);
        weiboButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button:
                // validateInput also stores userName and password, which loginWithPassword sends.
                // Calling loginWithPassword without it sends null or stale values.
                if (validateInput()) {
                    CommonUtils.hideKeyboard(this);
                    loginWithPassword();
                }
                break;
            case R.id.register:
                Intent intent1 = new Intent(this, RegisterActivity.class);
                startActivity(intent1);
                break;
            case R.id.forgetPwd:
                Intent intent = new Intent(this, ForgetPwdActivity.class);
                startActivity(intent);
                break;
            case R.id.weixin:
                loginWeixin();
                break;
            case R.id.qq:
                loginQQ();
                break;
            case R.id.weibo:
                loginWeibo();
                break;
        }

    }

    /**
     * Each tap makes a new QQLoginListener and replaces qqListener, so the latest listener is the
     * one that onActivityResult passes on.
     */
    private void loginQQ() {
        ThirdQQLoginApi.getTencent(getApplicationContext());
        qqListener = new QQLoginListener(this);
        ThirdQQLoginApi.login(this, qqListener);
    }

    /**
     * The AuthInfo, with its redirect URL and comma-separated scope list, is built only once
     * together with ssoHandler. A new listener is attached on every tap.
     */
    public void loginWeibo() {
        if (ssoHandler == null) {
            AuthInfo authInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", "email,direct_messages_read," +
                    "direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
            ssoHandler = new SsoHandler(this, authInfo);
        }
        weiboListener = new WeiboLoginListener(this);
        ssoHandler.authorize(weiboListener);
    }

    /**
     * Nothing returns here. The outcome arrives later through WxLoginReceiver.
     */
    private void loginWeixin() {
        ThirdWeiXinLoginApi.getWXAPI(getApplicationContext());
        ThirdWeiXinLoginApi.login(getApplicationContext());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //QQ
        Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        //weibo
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered before super.onDestroy so no WeiXin broadcast reaches a
        // destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(wxReceiver);
        wxReceiver = null;
        super.onDestroy();
    }

    /**
     * The dialog cannot be dismissed by tapping outside it. Dismissing it is left to
     * LoginCallback, because this method only queues the request and returns.
     */
    private void loginWithPassword() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getResources().getString(R.string.loading));
        }
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        Map<String, String> params = new HashMap<>();
        params.put("userName", userName);
        params.put("password", password);

        // enqueue runs the request asynchronously, and LoginCallback gets this activity to report
        // back to.
        RestClient.api().login(params).enqueue(new LoginCallback(this));
    }

    /**
     * Signs in with an identity from a third-party platform. The reply goes to ThirdLoginCallback,
     * not LoginCallback.
     */
    final void thirdPartyLogin(String type, String openId, String name, int gender, String picPath) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getResources().getString(R.string.loading));
        }
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();


        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("uuid", openId);
        params.put("userName", name);
        // 第三方平台与服务端的性别编码 0 与 2 互换
        if (gender == 0) {
            gender = 2;
        } else if (gender == 2) {
            gender = 0;
        }
        params.put("gender", gender + "");
        params.put("picPath", picPath);

        // This is the same dialog setup as loginWithPassword, but the request goes to thiLogin.
        RestClient.api().thiLogin(params).enqueue(new ThirdLoginCallback(this));
    }

    /**
     * Checks run in order and stop at the first failure, which shows a snackbar and returns false.
     * The order is: phone empty, phone invalid, password empty, password length outside 6–20, and
     * password characters. For example, "abc12" fails on length before its characters are checked.
     * The keyboard is hidden before any message appears.
     */
    private Boolean validateInput() {
        CommonUtils.hideKeyboard(this);

        if (TextUtils.isEmpty(phoneInput.getText().toString())) {
            CommonUtils.showSnackbar(getApplicationContext(), phoneInput, "请输入手机号");
            return false;
        } else if (!CommonUtils.isValidPhone(phoneInput.getText().toString())) {
            CommonUtils.showSnackbar(getApplicationContext(), phoneInput, "手机号错误");
            return false;
        }

        if (TextUtils.isEmpty(passwordInput.getText().toString())) {
            CommonUtils.showSnackbar(getApplicationContext(), phoneInput, "请输入密码");
            return false;
        } else if (passwordInput.getText().toString().length() < 6 || passwordInput.getText().toString().length() > 20) {
            CommonUtils.showSnackbar(getApplicationContext(), messageView, "密码长度为6-20位");
            return false;
        } else if (!CommonUtils.isValidPassword(passwordInput.getText().toString())) {
            CommonUtils.showSnackbar(getApplicationContext(), messageView, "密码组成为数字、字母、下划线");
            return false;
        }

        // Saved only on success, so a failed check leaves the previous values in place.
        userName = phoneInput.getText().toString();
        password = passwordInput.getText().toString();

        return true;
    }
}
