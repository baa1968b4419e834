/*
 * Stand-in for the shop's API, profile part: editing the user, addresses, passwords, feedback
 * and the app's version file.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class ProfileApi {

    private ProfileApi() {
    }

    static void register(ShopServer server) {
        server.api("user/editInfo.page", request -> {
            JsonObject user = server.find("users", "userId", request.param("userId"));
            if (user == null) {
                return ShopServer.fail("用户不存在");
            }
            for (String field : new String[]{"nickName", "birthday", "userImg"}) {
                if (request.param(field) != null) {
                    user.addProperty(field, request.param(field));
                }
            }
            if (request.param("gender") != null) {
                user.addProperty("gender", request.intParam("gender", 2));
            }
            return ShopServer.ok();
        });

        server.api("address/address.page", request -> {
            // The default address first; the app takes the first as the default.
            List<JsonObject> rows = addresses(server, request.param("userId"));
            rows.sort(Comparator.comparingInt(row -> -row.get("isDefault").getAsInt()));
            JsonArray list = new JsonArray();
            rows.forEach(list::add);
            return ShopServer.ok("addressinfo", list);
        });

        server.api("address/addAddress.page", request -> {
            String userId = request.param("userId");
            if (server.find("users", "userId", userId) == null) {
                return ShopServer.fail("用户不存在");
            }
            JsonObject row;
            if (request.param("id") != null) {
                row = address(server, userId, request.param("id"));
                if (row == null) {
                    return ShopServer.fail("地址不存在");
                }
            } else {
                row = new JsonObject();
                row.addProperty("userId", Integer.parseInt(userId));
                row.addProperty("isDefault", addresses(server, userId).isEmpty() ? 1 : 0);
                server.insert("addresses", row);
            }
            for (String field : new String[]{"connectName", "connectPhone", "address", "city"}) {
                row.addProperty(field, request.param(field) == null ? "" : request.param(field));
            }
            if (request.param("lon") != null) {
                row.addProperty("lon", Double.parseDouble(request.param("lon")));
                row.addProperty("lat", Double.parseDouble(request.param("lat")));
            }
            return ShopServer.ok();
        });

        server.api("address/editAddress.page", request -> {
            JsonObject chosen = address(server, request.param("userId"), request.param("id"));
            if (chosen == null) {
                return ShopServer.fail("地址不存在");
            }
            for (JsonObject row : addresses(server, request.param("userId"))) {
                row.addProperty("isDefault", row == chosen ? 1 : 0);
            }
            return ShopServer.ok();
        });

        server.api("address/delAddress.page", request -> {
            JsonObject row = address(server, request.param("userId"), request.param("id"));
            if (row == null) {
                return ShopServer.fail("地址不存在");
            }
            server.table("addresses").remove(row);
            List<JsonObject> rest = addresses(server, request.param("userId"));
            if (row.get("isDefault").getAsInt() == 1 && !rest.isEmpty()) {
                rest.get(0).addProperty("isDefault", 1);
            }
            return ShopServer.ok();
        });

        server.api("user/updatePassword.page", request -> {
            JsonObject user = server.find("users", "userId", request.param("userId"));
            if (user == null) {
                return ShopServer.fail("用户不存在");
            }
            if (!user.get("password").getAsString().equals(request.param("oldPassword"))) {
                return ShopServer.fail("原密码错误");
            }
            user.addProperty("password", request.param("password"));
            return ShopServer.ok();
        });

        server.api("user/updatePayPassword.page", request -> {
            JsonObject user = server.find("users", "userId", request.param("userId"));
            if (user == null) {
                return ShopServer.fail("用户不存在");
            }
            JsonObject code = server.find("codes", "phone", request.param("phone"));
            if (code == null || !code.get("code").getAsString().equals(request.param("code"))) {
                return ShopServer.fail("验证码错误");
            }
            server.table("codes").remove(code);
            user.addProperty("payPwd", request.param("payPwd"));
            return ShopServer.ok();
        });

        server.api("basic/feedBack.page", request -> {
            String content = request.param("content");
            if (content == null || content.trim().isEmpty()) {
                return ShopServer.fail("请输入反馈内容");
            }
            JsonObject row = new JsonObject();
            row.addProperty("userId", request.param("userId"));
            row.addProperty("content", content);
            server.insert("feedback", row);
            return ShopServer.ok();
        });

        // The app's file of each version in the version table, at the address the app builds.
        server.prefix("/smallMouthManage/upload/images/apk/", request -> {
            for (JsonElement version : server.table("version")) {
                String name = "smallMouth" + version.getAsJsonObject().get("memo").getAsString() + ".apk";
                if (request.path.endsWith("/" + name)) {
                    // The body is only a short UTF-8 text naming the file, though it is sent with
                    // the Android package content type. A download therefore completes but gives
                    // nothing that can be installed, unlike the shop's own server, which serves
                    // the built app.
                    return new ShopServer.Reply("application/vnd.android.package-archive",
                            ("stand-in package " + name).getBytes(StandardCharsets.UTF_8));
                }
            }
            return null;
        });
    }

    private static List<JsonObject> addresses(ShopServer server, String userId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : server.table("addresses")) {
            if (row.getAsJsonObject().get("userId").getAsString().equals(userId)) {
                rows.add(row.getAsJsonObject());
            }
        }
        return rows;
    }

    private static JsonObject address(ShopServer server, String userId, String id) {
        for (JsonObject row : addresses(server, userId)) {
            if (row.get("id").getAsString().equals(id)) {
                return row;
            }
        }
        return null;
    }
}
