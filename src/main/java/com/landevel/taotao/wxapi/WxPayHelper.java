/*
 * Builds a WeChat PayReq, signs it and hands it to the SDK through an IWXAPI that the constructor
 * registers under the app id. A helper must therefore be constructed before requestPrepay runs.
 */
package com.landevel.taotao.wxapi;

import android.app.Activity;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.security.MessageDigest;
import java.util.UUID;

/**
 * 微信支付：组装并签名支付请求，调起微信；结果由微信交给WXPayEntryActivity
 */
public class WxPayHelper {

    private IWXAPI api;

    public WxPayHelper(Activity activity) {
        api = WXAPIFactory.createWXAPI(activity, WxConfig.APP_ID);
        api.registerApp(WxConfig.APP_ID);
    }

    /**
     * 商品描述、订单号和金额是微信统一下单的内容，统一下单给出预支付交易单号(prepay_id)；
     * 统一下单要用商户密钥，应由商户服务器请求，商城接口里没有这一项，所以prepayId为空
     */
    public void requestPrepay(String body, String outTradeNo, String totalFee) {
        PayReq req = new PayReq();
        req.appId = WxConfig.APP_ID;
        req.partnerId = WxConfig.MCH_ID;
        req.prepayId = "";
        req.packageValue = "Sign=WXPay";
        // A random UUID without dashes gives a 32-character hex nonce. The timestamp is in whole
        // seconds, so 1500 ms becomes "1".
        req.nonceStr = UUID.randomUUID().toString().replace("-", "");
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        // The signed string lists the fields in alphabetical key order joined by '&', then appends
        // the API key, and its MD5 becomes the sign.
        req.sign = md5("appid=" + req.appId + "&noncestr=" + req.nonceStr + "&package=" + req.packageValue
                + "&partnerid=" + req.partnerId + "&prepayid=" + req.prepayId + "&timestamp=" + req.timeStamp
                + "&key=" + WxConfig.API_KEY);
        api.sendReq(req);
    }

    private static String md5(String text) {
        try {
            StringBuilder sign = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                // %02X on a byte prints two uppercase hex digits, with negative bytes as their
                // unsigned value, so the sign is always 32 characters.
                sign.append(String.format("%02X", b));
            }
            return sign.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
