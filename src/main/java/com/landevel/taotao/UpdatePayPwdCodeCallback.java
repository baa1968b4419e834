/*
 * Handles the reply to a verification-code request for the pay-password screen and, on success,
 * starts a one-second countdown that keeps the code button disabled. UpdatePayPwdCountdownTask
 * decrements the activity's countdownSeconds on the timer thread and posts it to timerHandler,
 * which updates the button and cancels the timer at zero.
 */
package com.landevel.taotao;

import com.landevel.network.ReceiveData;
import com.landevel.util.CommonUtils;

import java.util.Timer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UpdatePayPwdCodeCallback implements Callback<ReceiveData.GetCodeResponse> {
    final UpdatePayPwdActivity activity;

    UpdatePayPwdCodeCallback(UpdatePayPwdActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ReceiveData.GetCodeResponse> call, Response<ReceiveData.GetCodeResponse> response) {
        // codeRequested is cleared first on both the reply and the failure path, whatever the
        // outcome.
        activity.codeRequested = false;
        activity.progressDialog.dismiss();
        if (response.body() == null) {
            CommonUtils.showSnackbar(activity.getApplicationContext(), activity.phoneInput, activity.getResources().getString(R.string.response_error));
            return;
        }
        if (response.body().code == 0) {
            activity.getCodeButton.setEnabled(false);
            activity.countDownTimer = new Timer();
            // A delay of 0 posts the first value at once, then one every 1000 ms. countdownSeconds
            // is not set here, so its starting value comes from the activity.
            activity.countDownTimer.schedule(new UpdatePayPwdCountdownTask(this), 0, 1000);
        }
        // The server's msg is shown for any code, so success and rejection are both reported
        // through it.
        CommonUtils.showSnackbar(activity.getApplicationContext(), activity.phoneInput, response.body().msg);
    }

    @Override
    public void onFailure(Call<ReceiveData.GetCodeResponse> call, Throwable t) {
        activity.codeRequested = false;
        activity.progressDialog.dismiss();
        CommonUtils.showSnackbar(activity.getApplicationContext(), activity.phoneInput, activity.getResources().getString(R.string.server_fail));
    }
}
