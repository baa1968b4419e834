/*
 * First pay-password screen. The phone field is prefilled with the current user's phone, and the
 * get-code button asks for a type "1" code for it. The next button forwards the phone and the
 * entered code to UpdatePayPwd2Activity and closes this screen. codeRequested, countdownSeconds,
 * countDownTimer and timerHandler are package-visible state for the callback and handler built
 * with this activity. onDestroy cancels any timer.
 */
package com.landevel.taotao;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.landevel.network.RestClient;
import com.landevel.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

/**
 * Step 1 of changing the pay password: a code sent to the user's phone.
 */
public class UpdatePayPwdActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set once a request goes out; while it is true, requestCode returns at once.
     */
    boolean codeRequested;
    ProgressDialog progressDialog;
    EditText phoneInput;
    TextView getCodeButton;
    Timer countDownTimer;
    /**
     * Created at field initialization, before onCreate, and bound to this activity.
     */
    Handler timerHandler = new UpdatePayPwdCountdownHandler(this);
    /**
     * Reset to 60 just before each code request.
     */
    int countdownSeconds;

    private EditText codeEdit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pay_pwd);

        messageView = (TextView) findViewById(R.id.titleName);
        messageView.setText("修改支付密码");

        phoneInput = (EditText) findViewById(R.id.phone);
        phoneInput.setText(CommonUtils.getCurrentUser().getPhone());
        codeEdit = (EditText) findViewById(R.id.code);
        getCodeButton = (TextView) findViewById(R.id.getCode);
        getCodeButton.setOnClickListener(this);
        findViewById(R.id.button).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.getCode:
                requestCode();
                break;
            case R.id.button:
                // Only emptiness is checked; the code itself goes on to step 2 without being
                // verified here.
                if (codeEdit.getText().toString().trim().isEmpty()) {
                    CommonUtils.showSnackbar(getApplicationContext(), phoneInput, "验证码不正确");
                    return;
                }
                Intent intent = new Intent(this, UpdatePayPwd2Activity.class);
                // Taken from the editable field, so it may differ from the stored user's phone.
                intent.putExtra("phone", phoneInput.getText().toString());
                intent.putExtra("code", codeEdit.getText().toString().trim());
                startActivity(intent);
                // Finishing this screen means Back from step 2 does not return to it.
                finish();
                break;
        }
    }

    private void requestCode() {
        if (codeRequested) {
            return;
        }
        if (!CommonUtils.isValidPhone(phoneInput.getText().toString())) {
            CommonUtils.showSnackbar(getApplicationContext(), phoneInput, "请输入正确的手机号");
            return;
        }
        if (!CommonUtils.isNetworkAvailable(getApplicationContext())) {
            CommonUtils.showSnackbar(getApplicationContext(), phoneInput, getResources().getString(R.string.no_network));
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getResources().getString(R.string.loading));
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
        // Set only after every check passes, so a rejected phone or a missing network leaves the
        // button usable.
        codeRequested = true;
        countdownSeconds = 60;

        Map<String, String> params = new HashMap<>();
        params.put("phone", phoneInput.getText().toString());
        params.put("type", "1");
        RestClient.api().getCode(params).enqueue(new UpdatePayPwdCodeCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null until a countdown timer has been assigned; cancelling stops its thread along with
        // the screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
