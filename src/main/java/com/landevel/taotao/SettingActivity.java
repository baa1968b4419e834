/*
 * Settings hub where each row opens a screen. The password, pay-password and advice screens go
 * through startForUser, which requires login; version and help open directly. The share row opens
 * ChooseShareDialog with ShareDialogListener. The app name, share text and APK link are stored in
 * fields during onCreate, and share results go to ShareResultListener.
 */
package com.landevel.taotao;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.landevel.network.RestClient;
import com.landevel.util.CommonUtils;
import com.landevel.view.dialog.ChooseShareDialog;
import com.umeng.socialize.UMShareListener;

/**
 * Settings: passwords, version check, sharing the app, feedback and help.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created at field initialization, before onCreate runs.
     */
    UMShareListener shareListener = new ShareResultListener(this);
    String appName;
    String shareText;
    String shareUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        messageView = (TextView) findViewById(R.id.titleName);
        messageView.setText("设置");

        appName = getResources().getString(R.string.app_name);
        shareText = "淘淘超市，门店好货送到家";
        // The link ends in the build's version name, so each build points at its own file; version
        // 1.2 gives a path ending "smallMouth1.2.apk".
        shareUrl = RestClient.picHost + "smallMouthManage/upload/images/apk/smallMouth" + BuildConfig.VERSION_NAME + ".apk";

        ((TextView) findViewById(R.id.versionName)).setText("V" + BuildConfig.VERSION_NAME);

        // All six rows share this listener, and onClick switches on the view id.
        findViewById(R.id.update_pwd).setOnClickListener(this);
        findViewById(R.id.update_pay_pwd).setOnClickListener(this);
        findViewById(R.id.version).setOnClickListener(this);
        findViewById(R.id.share).setOnClickListener(this);
        findViewById(R.id.advice).setOnClickListener(this);
        findViewById(R.id.help).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.update_pwd:
                startForUser(UpdatePwdActivity.class);
                break;
            case R.id.update_pay_pwd:
                startForUser(UpdatePayPwdActivity.class);
                break;
            case R.id.advice:
                startForUser(AdviceActivity.class);
                break;
            case R.id.version:
                startActivity(new Intent(this, NewVersionActivity.class));
                break;
            case R.id.help:
                startActivity(new Intent(this, HelpActivity.class));
                break;
            case R.id.share:
                ChooseShareDialog shareDialog = new ChooseShareDialog(this, new ShareDialogListener(this));
                // Must come before show(), because a window feature cannot be requested once the
                // dialog's content has been set.
                shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                shareDialog.show();
                break;
        }
    }

    /**
     * A logged-out user is sent to LoginActivity and the target screen is not remembered, so they
     * must tap the row again after logging in.
     */
    private void startForUser(Class<?> screen) {
        if (!CommonUtils.isLoggedIn()) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            startActivity(new Intent(this, screen));
        }
    }
}
