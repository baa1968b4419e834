/*
 * Fetches a Weibo profile with the token's access_token and uid, then maps it to an AuthUser for
 * the listener, with authtype 3 set on both user and token.
 */
package com.landevel.util.login.api;

import com.landevel.util.login.model.AuthUser;
import com.landevel.util.login.model.WeiBoToken;
import com.landevel.util.login.network.HttpUrlUtils;

import org.json.JSONObject;

public class ThirdWeiBoLoginApi {

    // The Weibo API's address; the system property points it elsewhere.
    static final String apiHost = System.getProperty("taotao.weiboApiHost", "https://api.weibo.com/");

    /**
     * 获取微博用户个人信息; runs on the caller's thread.
     */
    public static void getUserInfo(WeiBoToken token, OauthLoginListener listener) {
        String url = apiHost + "2/users/show.json?access_token=" + token.access_token
                + "&uid=" + token.uid;
        // Blocks the calling thread until the response arrives or a timeout ends the request.
        String json = HttpUrlUtils.httpClientGetJson(url);
        try {
            JSONObject jsonObject = new JSONObject(json);
            AuthUser user = new AuthUser();
            user.openid = jsonObject.getString("idstr");
            user.nickname = jsonObject.getString("screen_name");
            user.headimgurl = jsonObject.getString("avatar_large");
            String gender = jsonObject.optString("gender");
            // "m" gives 1 and "f" gives 2; any other value gives 0.
            user.sex = "m".equals(gender) ? 1 : "f".equals(gender) ? 2 : 0;
            user.authtype = 3;
            token.authtype = 3;
            listener.OauthLoginSuccess(token, user);
            // Returning here means the fail call below runs only when parsing or a required field
            // (idstr, screen_name, avatar_large) threw.
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
        listener.OauthLoginFail();
    }
}
