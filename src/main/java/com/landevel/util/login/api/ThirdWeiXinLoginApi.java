/*
 * Handles WeChat login in two stages. login checks that the app is installed and supports the API,
 * then sends an authorization request. The registered API object is shared static state, so
 * registerToWeiXin or getWXAPI must run before login; without it, the install check reports the
 * app as missing. When an authorization code comes back, getOauthAcces trades it over HTTP for an
 * access token and calls getUserInfo, which fetches the profile and hands both to the listener.
 * getOauthAcces turns any parse, network or profile failure into an OauthLoginFail call.
 */
package com.landevel.util.login.api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.landevel.taotao.R;
import com.landevel.util.login.model.WeiXinToken;
import com.landevel.util.login.model.WeiXinUserInfo;
import com.landevel.util.login.network.HttpUrlUtils;
import com.landevel.util.login.util.UIUtils;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONObject;

public class ThirdWeiXinLoginApi {


    /**
     * Set by registerToWeiXin; while it is null, isWXAPPInstalled reports false.
     */
    private static IWXAPI mWXAPI;

    // The WeChat API's address; the system property points it elsewhere.
    static final String apiHost = System.getProperty("taotao.weixinApiHost", "https://api.weixin.qq.com/");

    /**
     * 向微信注册微信
     */
    public static void registerToWeiXin(Context context) {

        // Each call replaces the shared API object, whereas getWXAPI registers only when none
        // exists yet.
        mWXAPI = WXAPIFactory.createWXAPI(context, "YOUR_WEIXIN_APP_ID", true);
        mWXAPI.registerApp("YOUR_WEIXIN_APP_ID");
    }

    /**
     * 发Auth 验证获取个人信息
     */
    public static void login(Context context) {

        // The toast helper needs this context before either check below can show a message.
        UIUtils.initContext(context);
        if (!isWXAPPInstalled(context)) {
            UIUtils.showToastMessage(R.string.weixin_not_install);
            return;
        }
        // This line is reached only when mWXAPI is non-null, because the install check returns
        // false otherwise.
        if (!mWXAPI.isWXAppSupportAPI()) {
            UIUtils.showToastMessage(R.string.weixin_install_update);
            return;
        }
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "none";
        mWXAPI.sendReq(req);
    }

    /**
     * 获取微信
     */
    public static IWXAPI getWXAPI(Context context) {

        // Registers lazily on first use; after that, the context argument is ignored.
        if (mWXAPI == null) {
            registerToWeiXin(context);
        }
        return mWXAPI;
    }

    /**
     * 判断是否安装微信
     */
    public static boolean isWXAPPInstalled(Context context) {
        boolean isInstalled = false;
        if (mWXAPI != null) {
            isInstalled = mWXAPI.isWXAppInstalled();
        }

        // The SDK's answer is cross-checked with the package manager. A missing package turns a
        // positive answer into false, while a null manager keeps the SDK's answer.
        if (isInstalled) {// 进一步通过包管理器验证
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                try {
                    if (pm.getApplicationInfo("com.tencent.mm",
                            PackageManager.GET_META_DATA) != null) {
                        isInstalled = true;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    isInstalled = false;
                }
            }
        }
        return isInstalled;
    }

    /**
     * 得到openId，和accesstoken
     *
     * @param code 授权码
     */
    public static void getOauthAcces(String code, OauthLoginListener listener) {

        // 请求参数
        String url = apiHost + "sns/oauth2/access_token?appid="
                + "YOUR_WEIXIN_APP_ID" + "&secret=" + "YOUR_WEIXIN_APP_SECRET"
                + "&code=" + code + "&grant_type=authorization_code";
        // The response body comes back as a string once the call returns. A malformed body makes
        // the JSONObject constructor throw, which lands in the catch and ends in OauthLoginFail.
        String json = HttpUrlUtils.httpClientGetJson(url);
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
            if (jsonObject != null) {
                Log.v("weixin-token", "access token received");
                WeiXinToken weiXinToken = new WeiXinToken();
                // getString throws JSONException when a key is missing, for example in an error
                // reply without access_token, so any absent field sends control to the catch.
                weiXinToken.access_token = jsonObject.getString("access_token");
                weiXinToken.expires_in = jsonObject.getString("expires_in");
                weiXinToken.refresh_token = jsonObject
                        .getString("refresh_token");
                weiXinToken.openid = jsonObject.getString("openid");
                weiXinToken.scope = jsonObject.getString("scope");
                if (weiXinToken != null && weiXinToken.access_token != null
                        && weiXinToken.openid != null) {
                    // The method returns without a failure call only when getUserInfo reports
                    // success; a false result falls through to OauthLoginFail below.
                    if (getUserInfo(weiXinToken, listener)) {
                        return;
                    }
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // Reached on any caught exception or when the profile lookup returns false.
        listener.OauthLoginFail();
    }

    /**
     * 获取用户个人信息
     *
     * @param weiXinToken
     */
    public static boolean getUserInfo(WeiXinToken weiXinToken,
                                      OauthLoginListener listener) {
        // 请求参数
        String url = apiHost + "sns/userinfo?openid="
                + weiXinToken.openid + "&access_token="
                + weiXinToken.access_token;
        // Unlike getOauthAcces, this method never calls OauthLoginFail: it returns false and
        // leaves failure reporting to its caller.
        String json = HttpUrlUtils.httpClientGetJson(url);
        JSONObject jsonObject;

        try {
            jsonObject = new JSONObject(json);
            Log.v("weixin-user", jsonObject.toString());
            WeiXinUserInfo sUserInfo = new WeiXinUserInfo();
            // Any missing key, unionid included, throws and yields false instead of a partially
            // filled profile.
            sUserInfo.unionid = jsonObject.getString("unionid");
            sUserInfo.openid = jsonObject.getString("openid");
            sUserInfo.nickname = jsonObject.getString("nickname");
            sUserInfo.headimgurl = jsonObject.getString("headimgurl");
            sUserInfo.sex = jsonObject.getInt("sex");
            if (sUserInfo != null && sUserInfo.unionid != null
                    && sUserInfo.openid != null) {
                // The same authtype value, 4, is stamped on both token and profile, so the
                // listener receives a matching pair.
                sUserInfo.authtype = 4;
                weiXinToken.authtype = 4;
                listener.OauthLoginSuccess(weiXinToken, sUserInfo);
                return true;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        return false;
    }

}
