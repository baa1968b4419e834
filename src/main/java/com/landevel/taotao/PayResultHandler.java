/*
 * Processes messages posted to the payment screen's Handler, on the thread whose Looper it was
 * created on. For MSG_PAY, PayResult parses the raw result string: success opens
 * WXPayEntryActivity, while a pending status or any other status shows a toast. MSG_CHECK shows
 * msg.obj in a toast, and other message codes are ignored.
 */
package com.landevel.taotao;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.landevel.taotao.alipay.PayResult;
import com.landevel.taotao.wxapi.WXPayEntryActivity;

class PayResultHandler extends Handler {
	
	final PayActivity activity;
	
	PayResultHandler(PayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case PayActivity.MSG_PAY:
			// msg.obj must be a String for MSG_PAY, or the cast throws.
			PayResult payResult = new PayResult((String) msg.obj);

			String resultStatus = payResult.getResultStatus();

			// resultStatus 为“9000”则代表支付成功
			if (TextUtils.equals(resultStatus, "9000")) {
				Intent intent = new Intent(activity, WXPayEntryActivity.class);
				activity.startActivity(intent);
			} else {
				// “8000”代表支付结果还在等待确认
				if (TextUtils.equals(resultStatus, "8000")) {
					Toast.makeText(activity.getApplicationContext(), "支付结果确认中", Toast.LENGTH_SHORT).show();

				} else {
					// 其他值判断为支付失败
					Toast.makeText(activity.getApplicationContext(), "支付失败", Toast.LENGTH_SHORT).show();

				}
			}
			break;
		case PayActivity.MSG_CHECK: {
			Toast.makeText(activity.getApplicationContext(), "检查结果为：" + msg.obj, Toast.LENGTH_SHORT)
					.show();
			break;
		}
		default:
			break;
		}
	}
	
}
