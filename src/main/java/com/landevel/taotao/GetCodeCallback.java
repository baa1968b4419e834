/*
 * Handles the verification-code request reply. It clears the sending flag and dismisses the dialog
 * on every path. On a zero code it disables the button and starts a 180-second countdown on a new
 * Timer. The server message is shown for any code, while an empty body or a transport failure
 * shows a generic string instead.
 */
package com.landevel.taotao;

import com.landevel.network.ReceiveData;
import com.landevel.util.CommonUtils;

import java.util.Timer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class GetCodeCallback implements Callback<ReceiveData.GetCodeResponse> {

    final ForgetPwdActivity activity;

    GetCodeCallback(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ReceiveData.GetCodeResponse> call, Response<ReceiveData.GetCodeResponse> response) {
        activity.isSending = false;
        activity.progressDialog.dismiss();
        if(response.body() == null){
            CommonUtils.showSnackbar(activity.getApplicationContext(), activity.phoneEdit, activity.getResources().getString(R.string.response_error));
        }
        else{
            if(response.body().code == 0){
                activity.getCodeText.setEnabled(false);
                activity.countdown = 180;
                activity.countdownTimer = new Timer();
                // Fires at once and then every 1000 ms on the Timer's own thread; the handler
                // stops the timer once the posted count reaches zero.
                activity.countdownTimer.schedule(new GetCodeCountdownTask(this), 0, 1000);
            }
            CommonUtils.showSnackbar(activity.getApplicationContext(), activity.phoneEdit, response.body().msg);
        }
    }

    @Override
    public void onFailure(Call<ReceiveData.GetCodeResponse> call, Throwable t) {
        activity.isSending = false;
        activity.progressDialog.dismiss();
        CommonUtils.showSnackbar(activity.getApplicationContext(), activity.phoneEdit, activity.getResources().getString(R.string.server_fail));
    }
}
