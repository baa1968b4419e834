/*
 * Stand-in for the shop server's promotion and coupon-centre API: full-cut, flash sale
 * (time-limit), seckill slots, the coupon list and claiming a coupon.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.RoundingMode;

final class PromoApi {

    private PromoApi() {
    }

    static void register(ShopServer server) {
        server.api("promotion/fullCut.page", request -> {
            JsonObject store = server.find("stores", "id", request.param("shopId"));
            if (store == null) {
                return ShopServer.fail("门店不存在");
            }
            JsonArray goods = new JsonArray();
            for (JsonElement each : server.table("goods")) {
                if (each.getAsJsonObject().get("isPromotion").getAsInt() == 1) {
                    goods.add(GoodsApi.goods(server, each.getAsJsonObject()));
                }
            }
            JsonObject reply = ShopServer.ok("goods", goods);
            reply.add("cutBean", store.get("cutBean"));
            return reply;
        });
        server.api("promotion/flashSale.page", request -> server.find("stores", "id", request.param("shopId")) == null
                ? ShopServer.fail("门店不存在") : ShopServer.ok("flashSale", server.table("flashSale")));
        server.api("promotion/Seckill.page", request -> {
            if (server.find("stores", "id", request.param("shopId")) == null) {
                return ShopServer.fail("门店不存在");
            }
            JsonArray slots = server.table("seckill").deepCopy();
            for (JsonElement slot : slots) {
                for (JsonElement row : slot.getAsJsonObject().getAsJsonArray("discountGoods")) {
                    JsonObject discount = row.getAsJsonObject();
                    JsonObject goods = server.find("goods", "id", discount.get("goodsId").getAsInt());
                    JsonObject priced = GoodsApi.goods(server, goods);
                    priced.addProperty("promotionPrice", price(discount));
                    discount.add("goods", priced);
                    discount.add("goodsName", goods.get("goodsName"));
                    discount.add("goodsImage", goods.get("picture"));
                }
            }
            return ShopServer.ok("seckill", slots);
        });
        server.api("point/couponList.page", request -> {
            JsonArray coupons = server.table("coupons").deepCopy();
            for (JsonElement coupon : coupons) {
                boolean haved = claim(server, request.param("userId"), coupon.getAsJsonObject().get("id").getAsString()) != null;
                coupon.getAsJsonObject().addProperty("haved", haved ? "1" : "0");
            }
            return ShopServer.ok("coupon", coupons);
        });
        server.api("point/getCoupon.page", request -> {
            String userId = request.param("userId");
            String couponId = request.param("cartId");
            if (server.find("users", "userId", userId) == null) {
                return ShopServer.fail("请登录");
            }
            if (server.find("coupons", "id", couponId) == null) {
                return ShopServer.fail("优惠券不存在");
            }
            if (claim(server, userId, couponId) != null) {
                return ShopServer.fail("已领取过该优惠券");
            }
            JsonObject row = new JsonObject();
            row.addProperty("userId", Integer.parseInt(userId));
            row.addProperty("couponId", Integer.parseInt(couponId));
            row.addProperty("used", false);
            server.insert("userCoupons", row);
            return ShopServer.ok();
        });
    }

    /** A flash-sale or seckill row's price, as the shop writes prices. */
    static String price(JsonObject discount) {
        return discount.get("discountValue").getAsBigDecimal().setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The goods' row in the seckill slot running now (begin <= now < end), or null. */
    static JsonObject seckillNow(ShopServer server, String goodsId) {
        String now = ShopServer.now().substring(11, 16);
        for (JsonElement each : server.table("seckill")) {
            JsonObject slot = each.getAsJsonObject();
            if (now.compareTo(slot.get("beginTime").getAsString()) >= 0 && now.compareTo(slot.get("endTime").getAsString()) < 0) {
                for (JsonElement row : slot.getAsJsonArray("discountGoods")) {
                    if (ShopServer.matches(row.getAsJsonObject(), "goodsId", goodsId)) {
                        return row.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    /** The user's claim of the coupon, or null. */
    private static JsonObject claim(ShopServer server, String userId, String couponId) {
        for (JsonElement each : server.table("userCoupons")) {
            JsonObject row = each.getAsJsonObject();
            if (row.get("userId").getAsString().equals(userId) && row.get("couponId").getAsString().equals(couponId)) {
                return row;
            }
        }
        return null;
    }
}
