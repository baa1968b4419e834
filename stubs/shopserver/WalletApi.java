/*
 * Stand-in for the shop server's balance, points, my-coupons and my-collection paths:
 * transactions, top-up orders (unpaid until a test calls paid), withdrawals, the points log
 * with the daily check-in, the user's claimed coupons and collected goods.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class WalletApi {

    static final int PAGE_SIZE = 10;
    /** Points for one check-in (the points rule page says 5). */
    static final int SIGN_POINTS = 5;

    private WalletApi() {
    }

    static void register(ShopServer server) {
        server.api("user/transList.page", request -> {
            JsonObject user = server.find("users", "userId", request.param("userId"));
            if (user == null) {
                return ShopServer.fail("用户不存在");
            }
            int page = request.intParam("page", 1);
            JsonArray rows = ShopServer.page(newestFirst(server, "trans", request.param("userId")), page, PAGE_SIZE);
            if (page > 1 && rows.size() == 0) {
                return ShopServer.fail("没有更多记录");
            }
            JsonObject reply = ShopServer.ok("trans", rows);
            reply.addProperty("currentAmount", balance(user));
            return reply;
        });

        server.api("user/recharge.page", request -> {
            JsonObject user = server.find("users", "userId", request.param("userId"));
            BigDecimal money = amount(request.param("money"));
            if (user == null) {
                return ShopServer.fail("用户不存在");
            }
            if (money == null) {
                return ShopServer.fail("金额错误");
            }
            JsonObject order = new JsonObject();
            order.addProperty("userId", user.get("userId").getAsInt());
            order.addProperty("price", money.toPlainString());
            order.addProperty("time", ShopServer.now());
            order.addProperty("paid", false);
            server.insert("recharges", order);
            order.addProperty("orderSn", "CZ" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + order.get("id").getAsInt());
            JsonObject reply = ShopServer.ok();
            reply.addProperty("orderId", order.get("id").getAsInt());
            reply.addProperty("orderSn", order.get("orderSn").getAsString());
            reply.addProperty("price", order.get("price").getAsString());
            reply.addProperty("time", order.get("time").getAsString());
            return reply;
        });

        server.api("user/reflect.page", request -> {
            JsonObject user = server.find("users", "userId", request.param("userId"));
            BigDecimal money = amount(request.param("money"));
            if (user == null) {
                return ShopServer.fail("用户不存在");
            }
            JsonElement payPwd = user.get("payPwd");
            if (payPwd == null || !payPwd.getAsString().equals(request.param("payPwd"))) {
                return ShopServer.fail("支付密码错误");
            }
            if (money == null) {
                return ShopServer.fail("金额错误");
            }
            if (money.compareTo(balance(user)) > 0) {
                return ShopServer.fail("提现金额超过余额");
            }
            user.addProperty("currentAmount", balance(user).subtract(money));
            JsonObject withdraw = new JsonObject();
            withdraw.addProperty("userId", user.get("userId").getAsInt());
            withdraw.addProperty("money", money.toPlainString());
            for (String key : new String[]{"cartType", "cart", "connectName", "connectPhone"}) {
                withdraw.addProperty(key, request.param(key));
            }
            withdraw.addProperty("time", ShopServer.now());
            server.insert("withdraws", withdraw);
            withdraw.addProperty("orderSn", "TX" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + withdraw.get("id").getAsInt());
            addTrans(server, user, "3", money);
            JsonObject reply = ShopServer.ok();
            reply.addProperty("orderId", withdraw.get("id").getAsInt());
            reply.addProperty("orderSn", withdraw.get("orderSn").getAsString());
            reply.addProperty("time", withdraw.get("time").getAsString());
            return reply;
        });

        server.api("point/pointList.page", request -> {
            JsonObject user = server.find("users", "userId", request.param("userId"));
            if (user == null) {
                return ShopServer.fail("用户不存在");
            }
            int page = request.intParam("page", 1);
            JsonArray rows = ShopServer.page(newestFirst(server, "pointsLog", request.param("userId")), page, PAGE_SIZE);
            if (page > 1 && rows.size() == 0) {
                return ShopServer.fail("没有更多记录");
            }
            JsonObject reply = ShopServer.ok("points", rows);
            reply.addProperty("totalPoint", user.has("points") ? user.get("points").getAsInt() : 0);
            reply.addProperty("isSign", signedToday(user) ? 1 : 0);
            return reply;
        });

        server.api("point/signal.page", request -> {
            JsonObject user = server.find("users", "userId", request.param("userId"));
            if (user == null) {
                return ShopServer.fail("用户不存在");
            }
            if (signedToday(user)) {
                return ShopServer.fail("今天已经签到过了");
            }
            String time = ShopServer.now();
            user.addProperty("points", (user.has("points") ? user.get("points").getAsInt() : 0) + SIGN_POINTS);
            user.addProperty("lastSign", time.substring(0, 10));
            JsonObject log = new JsonObject();
            log.addProperty("orderId", 0);
            log.addProperty("pointsValues", SIGN_POINTS);
            log.addProperty("rule", "每日签到");
            log.addProperty("userId", user.get("userId").getAsInt());
            log.addProperty("issueTime", time);
            server.insert("pointsLog", log);
            JsonObject reply = ShopServer.ok();
            reply.addProperty("score", SIGN_POINTS);
            reply.addProperty("time", time);
            return reply;
        });

        server.api("point/myCoupon.page", request -> {
            String today = ShopServer.now().substring(0, 10);
            JsonArray coupons = new JsonArray();
            for (JsonElement each : server.table("userCoupons")) {
                JsonObject held = each.getAsJsonObject();
                JsonObject coupon = server.find("coupons", "id", held.get("couponId").getAsString());
                if (coupon == null || !held.get("userId").getAsString().equals(request.param("userId"))) {
                    continue;
                }
                boolean used = held.has("used") && held.get("used").getAsBoolean();
                JsonObject row = coupon.deepCopy();
                // haved "1" greys the coupon in CouponAdapter2: here, a used one.
                row.addProperty("haved", used ? "1" : "0");
                row.addProperty("useable", !used && today.compareTo(coupon.get("endTime").getAsString()) <= 0);
                coupons.add(row);
            }
            return ShopServer.ok("coupon", coupons);
        });

        server.api("collect/myCollection.page", request -> {
            JsonArray collect = new JsonArray();
            for (JsonElement each : server.table("collects")) {
                JsonObject row = each.getAsJsonObject();
                JsonObject goods = server.find("goods", "id", row.get("goodsId").getAsString());
                if (goods != null && row.get("userId").getAsString().equals(request.param("userId"))) {
                    JsonObject bean = new JsonObject();
                    bean.add("goodsBean", GoodsApi.goods(server, goods));
                    collect.add(bean);
                }
            }
            JsonObject reply = ShopServer.ok("collect", collect);
            reply.addProperty("totalNum", collect.size());
            return reply;
        });
    }

    /**
     * A test's own call: the top-up order is paid, so the balance rises and a "2" (charge) row
     * is added. False if there is no such unpaid order.
     */
    public static boolean paid(ShopServer server, String orderSn) {
        synchronized (server) {
            JsonObject order = server.find("recharges", "orderSn", orderSn);
            if (order == null || order.get("paid").getAsBoolean()) {
                return false;
            }
            JsonObject user = server.find("users", "userId", order.get("userId").getAsString());
            BigDecimal money = new BigDecimal(order.get("price").getAsString());
            order.addProperty("paid", true);
            user.addProperty("currentAmount", balance(user).add(money));
            addTrans(server, user, "2", money);
            return true;
        }
    }

    private static void addTrans(ShopServer server, JsonObject user, String type, BigDecimal money) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", user.get("userId").getAsInt());
        row.addProperty("transType", type);
        row.addProperty("transAmount", money);
        row.addProperty("issueTime", ShopServer.now());
        server.table("trans").add(row);
    }

    /** The user's rows of a table, the last added first. */
    private static JsonArray newestFirst(ShopServer server, String table, String userId) {
        JsonArray rows = new JsonArray();
        JsonArray all = server.table(table);
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonElement owner = all.get(i).getAsJsonObject().get("userId");
            if (owner != null && owner.getAsString().equals(userId)) {
                rows.add(all.get(i));
            }
        }
        return rows;
    }

    private static BigDecimal balance(JsonObject user) {
        return user.has("currentAmount") ? user.get("currentAmount").getAsBigDecimal().setScale(2, RoundingMode.HALF_UP) : new BigDecimal("0.00");
    }

    /** A positive amount with at most two decimals, else null. */
    private static BigDecimal amount(String text) {
        try {
            BigDecimal money = new BigDecimal(text);
            return money.signum() > 0 && money.scale() <= 2 ? money.setScale(2) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static boolean signedToday(JsonObject user) {
        return user.has("lastSign") && ShopServer.now().substring(0, 10).equals(user.get("lastSign").getAsString());
    }
}
