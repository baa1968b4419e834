/*
 * Handler that turns messages from the charge payment flow into screen changes and toasts. The
 * no-argument Handler constructor binds it to the Looper of the thread that creates it, so
 * messages sent here are handled on that thread. MSG_PAY carries the raw payment result string and
 * MSG_CHECK a check result; other message codes are ignored.
 */
package com.landevel.taotao;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.landevel.taotao.alipay.PayResult;

class ChargePayResultHandler extends Handler {
    final ChargeActivity activity;

    ChargePayResultHandler(ChargeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case ChargeActivity.MSG_PAY: {
                PayResult payResult = new PayResult((String)msg.obj);
                String resultAlipay = payResult.getResultStatus();
                // TextUtils.equals accepts null, so a missing status falls through to the failure
                // toast.
                if (TextUtils.equals(resultAlipay, "9000")) {
                    Intent intent = new Intent(activity, ChargeSuccessActivity.class);
                    intent.putExtra("orderSn", activity.orderSn);
                    intent.putExtra("amount", activity.amount);
                    intent.putExtra("time", activity.chargeTime);
                    activity.startActivity(intent);
                    // The charge screen closes after it starts the success screen, which receives
                    // the orderSn, amount and charge time.
                    activity.finish();
                } else if (TextUtils.equals(resultAlipay, "8000")) {
                    Toast.makeText(activity.getApplicationContext(), "支付结果确认中", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity.getApplicationContext(), "支付失败", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case ChargeActivity.MSG_CHECK: {
                Toast.makeText(activity.getApplicationContext(), "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                break;
            }
            default:
                break;
        }
    }
}
