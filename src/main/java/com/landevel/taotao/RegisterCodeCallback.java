/*
 * Handles the reply to RegisterActivity's code request. The sending flag is cleared and the dialog
 * dismissed in every outcome. On code 0 the get-code button is disabled and a 180-tick countdown
 * starts on a Timer that fires every second. The server's message is shown on success and on
 * refusal alike; a missing body or a failed call shows fixed strings instead.
 */
package com.landevel.taotao;

import com.landevel.network.ReceiveData;
import com.landevel.util.CommonUtils;

import java.util.Timer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RegisterCodeCallback implements Callback<ReceiveData.GetCodeResponse> {
    final RegisterActivity activity;

    RegisterCodeCallback(RegisterActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ReceiveData.GetCodeResponse> call, Response<ReceiveData.GetCodeResponse> response) {
        // Cleared first, so an empty or failed reply still lets the user ask again.
        activity.isSending = false;
        activity.progressDialog.dismiss();
        if (response.body() == null) {
            CommonUtils.showSnackbar(activity.getApplicationContext(), activity.phoneInput, activity.getResources().getString(R.string.response_error));
            return;
        }
        if (response.body().code == 0) {
            activity.getCodeButton.setEnabled(false);
            activity.countdown = 180;
            // Each success gets a new Timer. Its CountdownTask runs at once and then every 1000 ms
            // on the timer's own thread, not the UI thread.
            activity.countdownTimer = new Timer();
            activity.countdownTimer.schedule(new CountdownTask(this), 0, 1000);
        }
        CommonUtils.showSnackbar(activity.getApplicationContext(), activity.phoneInput, response.body().msg);
    }

    @Override
    public void onFailure(Call<ReceiveData.GetCodeResponse> call, Throwable t) {
        activity.isSending = false;
        activity.progressDialog.dismiss();
        CommonUtils.showSnackbar(activity.getApplicationContext(), activity.phoneInput, activity.getResources().getString(R.string.server_fail));
    }
}
