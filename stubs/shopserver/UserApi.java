/*
 * Part of the shop server stand-in: accounts (codes, register, login, password reset, third-party
 * login, user info), the service contact, and a plain sign-in stand-in for the WeChat and Weibo
 * web APIs the app calls after their SDKs (paths /sns/... and /2/users/show.json).
 */
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Random;

final class UserApi {

    private static final Random RANDOM = new Random();
    /** The stand-in WeChat identity. */
    static final String WEIXIN_OPENID = "oStandInWeiXin0000000000001";

    private UserApi() {
    }

    static void register(ShopServer server) {
        server.api("Ventication/getCode.page", request -> {
            String phone = request.param("phone");
            if (phone == null || !phone.matches("1\\d{10}")) {
                return ShopServer.fail("手机号错误");
            }
            boolean known = server.find("users", "loginName", phone) != null;
            if ("0".equals(request.param("type")) && known) {
                return ShopServer.fail("该手机号已注册");
            }
            if ("1".equals(request.param("type")) && !known) {
                return ShopServer.fail("该手机号未注册");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            JsonObject row = server.find("codes", "phone", phone);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("phone", phone);
                server.table("codes").add(row);
            }
            row.addProperty("code", code);
            // The code goes to the phone alone (the codes table), never into the reply.
            JsonObject reply = ShopServer.ok();
            reply.addProperty("msg", "验证码已发送");
            return reply;
        });

        server.api("user/reg.page", request -> {
            String phone = request.param("loginName");
            String password = request.param("password");
            if (!codeMatches(server, phone, request.param("code"))) {
                return ShopServer.fail("验证码错误");
            }
            if (server.find("users", "loginName", phone) != null) {
                return ShopServer.fail("该手机号已注册");
            }
            if (password == null || password.isEmpty()) {
                return ShopServer.fail("请输入密码");
            }
            JsonObject user = newUser(server, phone, "用户" + phone.substring(7), "", 2);
            user.addProperty("password", password);
            user.addProperty("phone", phone);
            JsonObject reply = ShopServer.ok();
            reply.addProperty("msg", "注册成功");
            return reply;
        });

        server.api("user/login.page", request -> {
            JsonObject user = server.find("users", "loginName", request.param("userName"));
            if (user == null) {
                return ShopServer.fail("用户不存在");
            }
            if (!user.get("password").getAsString().equals(request.param("password"))) {
                return ShopServer.fail("密码错误");
            }
            return ShopServer.ok("user", shown(user));
        });

        server.api("user/resetPassword.page", request -> {
            String phone = request.param("userName");
            String password = request.param("password");
            if (!codeMatches(server, phone, request.param("code"))) {
                return ShopServer.fail("验证码错误");
            }
            JsonObject user = server.find("users", "loginName", phone);
            if (user == null) {
                return ShopServer.fail("该手机号未注册");
            }
            if (password == null || password.isEmpty()) {
                return ShopServer.fail("请输入密码");
            }
            user.addProperty("password", password);
            JsonObject reply = ShopServer.ok();
            reply.addProperty("msg", "修改成功");
            return reply;
        });

        server.api("user/triLogin.page", request -> {
            String type = request.param("type");
            String openId = request.param("uuid");
            if (type == null || openId == null || openId.isEmpty()) {
                return ShopServer.fail("登录信息不完整");
            }
            JsonObject user = null;
            for (JsonElement row : server.table("users")) {
                JsonObject each = row.getAsJsonObject();
                if (each.has("openId") && each.get("openId").getAsString().equals(openId)
                        && each.get("loginType").getAsString().equals(type)) {
                    user = each;
                    break;
                }
            }
            if (user == null) {
                String name = request.param("userName");
                String picture = request.param("picPath");
                user = newUser(server, openId, name == null ? "" : name, picture == null ? "" : picture,
                        request.intParam("gender", 2));
                user.addProperty("openId", openId);
                user.addProperty("loginType", type);
            }
            return ShopServer.ok("user", shown(user));
        });

        server.api("user/userinfo.page", request -> {
            JsonObject user = server.find("users", "userId", request.param("userId"));
            if (user == null) {
                return ShopServer.fail("用户不存在");
            }
            return ShopServer.ok("userinfo", shown(user));
        });

        server.api("basic/contact.page", request -> {
            JsonObject reply = ShopServer.ok();
            reply.add("phone", server.settings().get("servicePhone"));
            reply.add("workTime", server.settings().get("workTime"));
            return reply;
        });

        // The sign-in stand-in: WeChat turns a code into a token of the stand-in identity, then
        // the token into its profile; Weibo answers the profile of the given uid.
        server.route("/sns/oauth2/access_token", request -> {
            // Only the code is checked here. WeChat's own access_token endpoint also requires
            // appid, secret and grant_type, but this stub ignores them. Every non-empty code, even
            // one already used, gets a token for the same fixed openid.
            String code = request.param("code");
            if (code == null || code.isEmpty()) {
                return snsError(40029, "invalid code");
            }
            JsonObject token = new JsonObject();
            token.addProperty("access_token", "wx-token-" + code);
            token.addProperty("openid", WEIXIN_OPENID);
            server.table("snsTokens").add(token);
            JsonObject reply = token.deepCopy();
            reply.addProperty("expires_in", 7200);
            reply.addProperty("refresh_token", "wx-refresh-" + code);
            reply.addProperty("scope", "snsapi_userinfo");
            return reply;
        });

        server.route("/sns/userinfo", request -> {
            JsonObject token = server.find("snsTokens", "access_token", request.param("access_token"));
            if (token == null || !token.get("openid").getAsString().equals(request.param("openid"))) {
                return snsError(40001, "invalid credential");
            }
            // The profile is fixed: every valid token gets the same nickname, sex and picture.
            // None of the province, city, country or privilege fields that WeChat sends are
            // included.
            JsonObject reply = new JsonObject();
            reply.addProperty("openid", WEIXIN_OPENID);
            reply.addProperty("unionid", "u" + WEIXIN_OPENID);
            reply.addProperty("nickname", "微信用户");
            reply.addProperty("sex", 1);
            reply.addProperty("headimgurl", server.getAddress() + "smallMouthManage/upload/images/wx-standin.png");
            return reply;
        });

        server.route("/2/users/show.json", request -> {
            // Any access_token that is present is accepted whatever its value, where Weibo checks
            // the token. The uid alone picks the profile, and the gender is "f" for every uid.
            String uid = request.param("uid");
            if (uid == null || uid.isEmpty() || request.param("access_token") == null) {
                JsonObject reply = new JsonObject();
                reply.addProperty("error_code", 21332);
                reply.addProperty("error", "invalid_access_token");
                return reply;
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("idstr", uid);
            reply.addProperty("screen_name", "微博用户" + uid.substring(Math.max(0, uid.length() - 4)));
            reply.addProperty("gender", "f");
            reply.addProperty("avatar_large", server.getAddress() + "smallMouthManage/upload/images/weibo-" + uid + ".png");
            return reply;
        });
    }

    private static boolean codeMatches(ShopServer server, String phone, String code) {
        JsonObject row = server.find("codes", "phone", phone);
        return row != null && code != null && row.get("code").getAsString().equals(code);
    }

    /** Adds a user with the next userId, no balance and no points. */
    private static JsonObject newUser(ShopServer server, String loginName, String nickName, String userImg, int gender) {
        int max = 0;
        for (JsonElement row : server.table("users")) {
            max = Math.max(max, row.getAsJsonObject().get("userId").getAsInt());
        }
        JsonObject user = new JsonObject();
        user.addProperty("userId", max + 1);
        user.addProperty("loginName", loginName);
        user.addProperty("password", "");
        user.addProperty("payPwd", "");
        user.addProperty("nickName", nickName);
        user.addProperty("userImg", userImg);
        user.addProperty("gender", gender);
        user.addProperty("birthday", "");
        user.addProperty("phone", "");
        user.addProperty("currentAmount", 0);
        user.addProperty("points", 0);
        user.addProperty("lastSign", "");
        server.table("users").add(user);
        return user;
    }

    /** The user as the app sees it: without the passwords. */
    private static JsonObject shown(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        copy.remove("payPwd");
        return copy;
    }

    private static JsonObject snsError(int code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("errcode", code);
        reply.addProperty("errmsg", message);
        return reply;
    }
}
