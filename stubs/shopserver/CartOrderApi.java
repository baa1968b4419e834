/*
 * Stand-in for the shop's cart, order creation and payment API: a user's cart rows (any
 * store), quantity edits and deletes; orders made from cart rows or a direct buy (coupon, points
 * and the store's full-cut applied, starting unpaid); payment from the balance.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;

final class CartOrderApi {

    private CartOrderApi() {
    }

    static void register(ShopServer server) {
        server.api("cart/cartList.page", request -> {
            JsonArray rows = new JsonArray();
            for (JsonElement each : server.table("cart")) {
                JsonObject cart = each.getAsJsonObject();
                if (ShopServer.matches(cart, "userId", request.param("userId"))) {
                    JsonObject goods = server.find("goods", "id", cart.get("goodsId").getAsString());
                    JsonObject row = new JsonObject();
                    row.add("cartId", cart.get("cartId"));
                    row.add("num", cart.get("num"));
                    row.add("goods", GoodsApi.goods(server, goods));
                    row.add("picPath", goods.get("picture"));
                    rows.add(row);
                }
            }
            // The app shows any other code than 0 as the empty cart.
            return rows.size() == 0 ? ShopServer.fail("购物车空空如也") : ShopServer.ok("cartList", rows);
        });

        server.api("cart/editGoodsNum.page", request -> {
            String[] cartIds = list(request.param("cartIds"));
            String[] nums = list(request.param("nums"));
            if (cartIds.length == 0 || cartIds.length != nums.length) {
                return ShopServer.fail("参数错误");
            }
            for (int i = 0; i < cartIds.length; i++) {
                JsonObject cart = server.find("cart", "cartId", cartIds[i]);
                int num = Integer.parseInt(nums[i]);
                if (cart == null || num < 1) {
                    return ShopServer.fail("修改数量失败");
                }
                cart.addProperty("num", num);
            }
            return ShopServer.ok();
        });

        server.api("cart/delGoods.page", request -> {
            boolean removed = false;
            for (Iterator<JsonElement> it = server.table("cart").iterator(); it.hasNext(); ) {
                JsonObject cart = it.next().getAsJsonObject();
                if (ShopServer.matches(cart, "userId", request.param("userId")) && ShopServer.matches(cart, "goodsId", request.param("shopGoodsId"))) {
                    it.remove();
                    removed = true;
                }
            }
            return removed ? ShopServer.ok() : ShopServer.fail("删除商品失败");
        });

        server.api("order/orderCreate.page", request -> createOrder(server, request));
        server.api("order/payByOrderId.page", request -> pay(server, request));
    }

    private static JsonObject createOrder(ShopServer server, ShopServer.Request request) {
        String userId = request.param("userId");
        JsonObject user = server.find("users", "userId", userId);
        JsonObject store = server.find("stores", "id", request.param("shopId"));
        if (user == null) {
            return ShopServer.fail("请登录");
        }
        if (store == null) {
            return ShopServer.fail("没有店铺信息");
        }
        String[] goodsIds = list(request.param("goodsIds"));
        String[] nums = list(request.param("nums"));
        if (goodsIds.length == 0 || goodsIds.length != nums.length) {
            return ShopServer.fail("没有选择商品");
        }
        JsonArray orderGoods = new JsonArray();
        Map<JsonObject, Integer> seckillSold = new IdentityHashMap<>();
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal promotionTotal = BigDecimal.ZERO;
        for (int i = 0; i < goodsIds.length; i++) {
            JsonObject goods = server.find("goods", "id", goodsIds[i]);
            int num = Integer.parseInt(nums[i]);
            if (goods == null || num < 1) {
                return ShopServer.fail("商品不存在");
            }
            if (goods.get("currentStock").getAsInt() < num) {
                return ShopServer.fail(goods.get("goodsName").getAsString() + "库存不足");
            }
            // A goods in the seckill slot running now sells at the slot's price, out of its quota.
            JsonObject line = GoodsApi.goods(server, goods);
            JsonObject seckill = PromoApi.seckillNow(server, goodsIds[i]);
            if (seckill != null) {
                if (seckill.get("saleQuota").getAsInt() - seckill.get("saleCounts").getAsInt() < num) {
                    return ShopServer.fail(goods.get("goodsName").getAsString() + "已抢光");
                }
                line.addProperty("promotionPrice", PromoApi.price(seckill));
                seckillSold.merge(seckill, num, Integer::sum);
            }
            line.addProperty("num", num);
            orderGoods.add(line);
            BigDecimal amount = line.get("promotionPrice").getAsBigDecimal().multiply(new BigDecimal(num));
            total = total.add(amount);
            if (goods.get("isPromotion").getAsInt() == 1) {
                promotionTotal = promotionTotal.add(amount);
            }
        }

        // The store's full-cut counts the goods on promotion.
        BigDecimal fullCut = BigDecimal.ZERO;
        JsonObject cut = store.getAsJsonObject("cutBean");
        if (cut != null && promotionTotal.compareTo(cut.get("cashLimit").getAsBigDecimal()) >= 0) {
            fullCut = cut.get("favourCash").getAsBigDecimal();
        }

        BigDecimal couponAmount = BigDecimal.ZERO;
        JsonObject userCoupon = null;
        String couponId = request.param("couponId");
        if (couponId != null && !couponId.isEmpty()) {
            for (JsonElement each : server.table("userCoupons")) {
                JsonObject row = each.getAsJsonObject();
                if (ShopServer.matches(row, "userId", userId) && ShopServer.matches(row, "couponId", couponId) && !row.get("used").getAsBoolean()) {
                    userCoupon = row;
                }
            }
            JsonObject coupon = server.find("coupons", "id", couponId);
            if (userCoupon == null || coupon == null || total.compareTo(coupon.get("range").getAsBigDecimal()) < 0) {
                return ShopServer.fail("优惠券不可用");
            }
            couponAmount = coupon.get("denomination").getAsBigDecimal();
        }

        BigDecimal rest = total.subtract(fullCut).subtract(couponAmount).max(BigDecimal.ZERO);
        int points = request.intParam("points", 0);
        BigDecimal pointsAmount = new BigDecimal(points).divide(new BigDecimal(100), 2, RoundingMode.DOWN);
        if (points < 0 || points > user.get("points").getAsInt()) {
            return ShopServer.fail("积分超过可用值");
        }
        if (pointsAmount.compareTo(rest) > 0) {
            return ShopServer.fail("积分超过订单金额");
        }
        BigDecimal payAmount = rest.subtract(pointsAmount);

        if (userCoupon != null) {
            userCoupon.addProperty("used", true);
        }
        seckillSold.forEach((row, num) -> row.addProperty("saleCounts", row.get("saleCounts").getAsInt() + num));
        JsonObject order = new JsonObject();
        order.addProperty("userId", user.get("userId").getAsInt());
        order.addProperty("shopId", store.get("id").getAsInt());
        order.addProperty("payAmount", payAmount);
        order.add("orderGoodsId", orderGoods);
        order.addProperty("orderStatus", 1);
        order.add("shopName", store.get("shopName"));
        order.addProperty("receiveMan", text(request.param("receiveMan")));
        order.addProperty("receivePhone", text(request.param("receivePhone")));
        order.addProperty("receiveAddr", text(request.param("receiveAddr")));
        order.addProperty("pointsValue", points);
        order.addProperty("pointsAmount", pointsAmount);
        order.addProperty("fullCutAmount", fullCut);
        order.addProperty("couponAmount", couponAmount);
        order.addProperty("orderTime", ShopServer.now());
        order.addProperty("payTime", "");
        order.addProperty("deliveryTime", "");
        order.addProperty("receiveTime", "");
        order.addProperty("bookingTime", text(request.param("bookingTime")));
        // The seeded orders carry orderid only: the new one follows the largest.
        int orderId = 1;
        for (JsonElement each : server.table("orders")) {
            orderId = Math.max(orderId, each.getAsJsonObject().get("orderid").getAsInt() + 1);
        }
        order.addProperty("orderid", orderId);
        server.table("orders").add(order);
        order.addProperty("orderSn", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + orderId);

        // The cart rows the order was made from leave the cart.
        for (String cartId : list(request.param("cartIds"))) {
            JsonObject cart = server.find("cart", "cartId", cartId);
            if (cart != null && ShopServer.matches(cart, "userId", userId)) {
                server.table("cart").remove(cart);
            }
        }

        JsonObject reply = ShopServer.ok();
        reply.addProperty("orderId", orderId);
        reply.add("orderCode", order.get("orderSn"));
        reply.addProperty("price", payAmount);
        return reply;
    }

    private static JsonObject pay(ShopServer server, ShopServer.Request request) {
        JsonObject order = server.find("orders", "orderid", request.param("orderId"));
        JsonObject user = server.find("users", "userId", request.param("userId"));
        if (order == null || user == null || !ShopServer.matches(order, "userId", request.param("userId"))) {
            return ShopServer.fail("订单不存在");
        }
        if (order.get("orderStatus").getAsInt() != 1) {
            return ShopServer.fail("订单不是待付款状态");
        }
        if (!user.get("payPwd").getAsString().equals(request.param("payPassword"))) {
            return ShopServer.fail("支付密码错误");
        }
        int usedPoints = order.get("pointsValue").getAsInt();
        int points = user.get("points").getAsInt();
        if (usedPoints > points) {
            return ShopServer.fail("积分不足");
        }
        BigDecimal payAmount = order.get("payAmount").getAsBigDecimal();
        BigDecimal balance = user.get("currentAmount").getAsBigDecimal();
        if (balance.compareTo(payAmount) < 0) {
            return ShopServer.fail("余额不足");
        }
        String time = ShopServer.now();
        user.addProperty("currentAmount", balance.subtract(payAmount));
        JsonObject trans = new JsonObject();
        trans.add("userId", user.get("userId"));
        trans.addProperty("transType", "1");
        trans.addProperty("transAmount", payAmount);
        trans.addProperty("issueTime", time);
        server.insert("trans", trans);

        int earnPoints = 0;
        for (JsonElement goods : order.getAsJsonArray("orderGoodsId")) {
            earnPoints += goods.getAsJsonObject().get("points").getAsInt() * goods.getAsJsonObject().get("num").getAsInt();
        }
        user.addProperty("points", points - usedPoints + earnPoints);
        logPoints(server, order, user, -usedPoints, "积分抵现", time);
        logPoints(server, order, user, earnPoints, "购物送积分", time);

        order.addProperty("orderStatus", 2);
        order.addProperty("payTime", time);
        return ShopServer.ok();
    }

    private static void logPoints(ShopServer server, JsonObject order, JsonObject user, int value, String rule, String time) {
        if (value != 0) {
            JsonObject log = new JsonObject();
            log.add("orderId", order.get("orderid"));
            log.addProperty("pointsValues", value);
            log.addProperty("rule", rule);
            log.add("userId", user.get("userId"));
            log.addProperty("issueTime", time);
            server.insert("pointsLog", log);
        }
    }

    private static String[] list(String value) {
        return value == null || value.isEmpty() ? new String[0] : value.split(",");
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
