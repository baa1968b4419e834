/*
 * Stand-in for the shop's home-tab API: the typed tables (banners, notices...), the stores near a
 * point, and the new goods page by page.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class HomeApi {
    static final int GOODS_PAGE_SIZE = 6;

    private HomeApi() {
    }

    static void register(ShopServer server) {
        server.api("basic/getType.page", request -> {
            String type = request.param("type");
            return ShopServer.ok(type, server.table(type));
        });
        server.api("shop/getShop.page", request -> nearStores(server, request));
        server.api("goods/getNewGoods.page", request -> {
            if (server.find("stores", "id", request.intParam("shopId", -1)) == null) {
                return ShopServer.fail("门店不存在");
            }
            JsonArray news = new JsonArray();
            for (JsonElement goods : server.table("goods")) {
                JsonElement isNew = goods.getAsJsonObject().get("isNew");
                if (isNew != null && isNew.getAsInt() == 1) {
                    news.add(GoodsApi.goods(server, goods.getAsJsonObject()));
                }
            }
            JsonArray page = ShopServer.page(news, request.intParam("page", 1), GOODS_PAGE_SIZE);
            JsonObject reply = page.size() == 0 ? ShopServer.fail("没有更多商品了") : ShopServer.ok();
            reply.add("goods", page);
            return reply;
        });
    }

    /** The stores of the city (all when no city is given), nearid the nearest, dist its distance in metres. */
    private static JsonObject nearStores(ShopServer server, ShopServer.Request request) {
        String city = request.param("city");
        double lon = Double.parseDouble(request.param("lon"));
        double lat = Double.parseDouble(request.param("lat"));
        JsonArray shops = new JsonArray();
        JsonObject nearest = null;
        double nearestDist = 0;
        for (JsonElement each : server.table("stores")) {
            JsonObject store = each.getAsJsonObject();
            if (city != null && !city.isEmpty() && !store.get("address").getAsString().startsWith(city)) {
                continue;
            }
            shops.add(store);
            double dist = distance(lon, lat, store.get("lon").getAsDouble(), store.get("lat").getAsDouble());
            if (nearest == null || dist < nearestDist) {
                nearest = store;
                nearestDist = dist;
            }
        }
        if (nearest == null) {
            JsonObject reply = ShopServer.fail("附近没有门店");
            reply.addProperty("code", -1);
            reply.add("shop", shops);
            return reply;
        }
        JsonObject reply = ShopServer.ok("shop", shops);
        reply.addProperty("nearid", nearest.get("id").getAsInt());
        reply.addProperty("dist", Math.round(nearestDist));
        return reply;
    }

    private static double distance(double lon1, double lat1, double lon2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }
}
