/*
 * Handles the server reply to a charge request and passes a successful order to a payment SDK. On
 * success it copies the order number, id, price and time into ChargeActivity, then starts WeChat
 * pay or Alipay; Alipay also gets the activity's chargeHandler. Both error paths dismiss the
 * progress dialog and show a snackbar on messageView.
 */
package com.landevel.taotao;

import com.landevel.network.ReceiveData;
import com.landevel.taotao.alipay.AlipayHelper;
import com.landevel.taotao.wxapi.WxPayHelper;
import com.landevel.util.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

class ChargeCallback implements Callback<ReceiveData.chargeResponse> {
    final ChargeActivity activity;

    ChargeCallback(ChargeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ReceiveData.chargeResponse> call, Response<ReceiveData.chargeResponse> response) {
        // An empty body goes through onFailure, which dismisses the dialog before the progress
        // dialog is touched here.
        if (response.body() == null) {
            onFailure(call, new HttpException(response));
            return;
        }
        activity.progressDialog.dismiss();
        if (response.body().code == 0) {
            activity.orderSn = response.body().orderSn;
            activity.orderId = response.body().orderId;
            activity.amount = response.body().price;
            activity.chargeTime = response.body().time;
            // ChargeTypeListener sets chargeMode to 1 for WeChat and 2 for Alipay. Any value other
            // than 1 goes to Alipay, and the server's price, turned into text by concatenation, is
            // the amount paid.
            if (activity.chargeMode == 1) {
                new WxPayHelper(activity).requestPrepay("淘淘充值", activity.orderSn, activity.amount + "");
            } else {
                new AlipayHelper(activity, activity.getApplicationContext(), "淘淘充值", "淘淘充值品", activity.orderSn, activity.amount + "").pay(activity.chargeHandler);
            }
        } else {
            // A nonzero code shows the server's own msg, and no payment starts.
            CommonUtils.showSnackbar(activity.getApplicationContext(), activity.messageView, response.body().msg);
        }
    }

    @Override
    public void onFailure(Call<ReceiveData.chargeResponse> call, Throwable t) {
        activity.progressDialog.dismiss();
        CommonUtils.showSnackbar(activity.getApplicationContext(), activity.messageView, activity.getResources().getString(R.string.response_error));
    }
}
