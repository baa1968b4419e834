/*
 * Stand-in for the shop server's goods part: categories, goods lists and details, comments,
 * collections and adding to the cart.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class GoodsApi {

    private static final int PAGE_SIZE = 10;

    private GoodsApi() {
    }

    static void register(ShopServer server) {
        server.api("basic/goodsType.page", request -> categories(server, request.param("type")));
        server.api("goods/getGoodsByType.page", request -> goodsList(server, request));
        server.api("goods/getGoodsById.page", request -> {
            JsonObject goods = server.find("goods", "id", request.param("goodsId"));
            return goods == null ? ShopServer.fail("商品不存在") : ShopServer.ok("goods", goods(server, goods));
        });
        server.api("goods/getCommen.page", request -> {
            JsonArray comments = comments(server, request.param("goodsId"));
            JsonObject reply = ShopServer.ok("comment", ShopServer.page(comments, request.intParam("page", 1), PAGE_SIZE));
            reply.addProperty("num", comments.size());
            reply.addProperty("rate", goodRate(comments));
            return reply;
        });
        server.api("collect/isCollect.page", request -> {
            JsonObject reply = ShopServer.ok();
            reply.addProperty("isCollect", collect(server, request) == null ? 0 : 1);
            return reply;
        });
        server.api("collect/collection.page", request -> toggleCollect(server, request));
        server.api("cart/addCart.page", request -> addCart(server, request));
    }

    /** Type "0": the top categories; a top category's id: its groups of sub-categories. */
    private static JsonObject categories(ShopServer server, String type) {
        JsonArray categories = new JsonArray();
        if ("0".equals(type)) {
            for (JsonElement each : server.table("categories")) {
                JsonObject category = each.getAsJsonObject().deepCopy();
                category.remove("children");
                categories.add(category);
            }
        } else {
            JsonObject top = server.find("categories", "id", type);
            if (top != null && top.has("children")) {
                categories = top.getAsJsonArray("children");
            }
        }
        return ShopServer.ok("category", categories);
    }

    /**
     * Goods of a type or with the keyword in their name. sortType 1: as listed; 2/4: most/least
     * sold first; 3/5: cheapest/dearest first. A page past the end is a failure (the app's end
     * of list).
     */
    private static JsonObject goodsList(ShopServer server, ShopServer.Request request) {
        String typeId = request.param("typeId");
        String keyword = request.param("keyword");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement each : server.table("goods")) {
            JsonObject goods = each.getAsJsonObject();
            if ((typeId == null || typeId.equals(goods.get("type").getAsString()))
                    && (keyword == null || goods.get("goodsName").getAsString().contains(keyword))) {
                rows.add(goods(server, goods));
            }
        }
        Comparator<JsonObject> sold = Comparator.comparingInt(goods -> goods.get("saleCount").getAsInt());
        Comparator<JsonObject> price = Comparator.comparingDouble(goods -> goods.get("promotionPrice").getAsDouble());
        switch (String.valueOf(request.param("sortType"))) {
            case "2":
                rows.sort(sold.reversed());
                break;
            case "4":
                rows.sort(sold);
                break;
            case "3":
                rows.sort(price);
                break;
            case "5":
                rows.sort(price.reversed());
                break;
            default:
                break;
        }
        JsonArray all = new JsonArray();
        rows.forEach(all::add);
        int page = request.intParam("page", 1);
        JsonArray goods = ShopServer.page(all, page, PAGE_SIZE);
        if (page > 1 && goods.size() == 0) {
            return ShopServer.fail("没有更多商品了");
        }
        return ShopServer.ok("goods", goods);
    }

    /**
     * A goods row as the app reads it, with its comment count and good rate; a goods in the flash
     * sale at its flash-sale price, marked as a limited activity.
     */
    static JsonObject goods(ShopServer server, JsonObject row) {
        JsonObject goods = row.deepCopy();
        JsonArray comments = comments(server, row.get("id").getAsString());
        goods.addProperty("goodsid", row.get("id").getAsInt());
        goods.addProperty("remarkNum", comments.size());
        goods.addProperty("rate", goodRate(comments));
        JsonObject flashSale = server.find("flashSale", "goodsId", row.get("id").getAsString());
        if (flashSale != null) {
            goods.addProperty("promotionPrice", PromoApi.price(flashSale));
            goods.addProperty("isLimitedActivity", 1);
        }
        return goods;
    }

    /** The comments of a goods, newest first. */
    private static JsonArray comments(ShopServer server, String goodsId) {
        JsonArray table = server.table("comments");
        JsonArray comments = new JsonArray();
        for (int i = table.size() - 1; i >= 0; i--) {
            if (table.get(i).getAsJsonObject().get("goodsId").getAsString().equals(goodsId)) {
                comments.add(table.get(i));
            }
        }
        return comments;
    }

    /** Per cent of comments with 4 or 5 stars; 100 without comments. */
    private static int goodRate(JsonArray comments) {
        int good = 0;
        for (JsonElement comment : comments) {
            if (comment.getAsJsonObject().get("score").getAsInt() >= 4) {
                good++;
            }
        }
        return comments.size() == 0 ? 100 : good * 100 / comments.size();
    }

    private static JsonObject collect(ShopServer server, ShopServer.Request request) {
        for (JsonElement each : server.table("collects")) {
            JsonObject row = each.getAsJsonObject();
            if (ShopServer.matches(row, "userId", request.param("userId")) && ShopServer.matches(row, "goodsId", request.param("goodsId"))) {
                return row;
            }
        }
        return null;
    }

    /** Collects the goods for the user, or drops it if collected. */
    private static JsonObject toggleCollect(ShopServer server, ShopServer.Request request) {
        if (server.find("goods", "id", request.param("goodsId")) == null) {
            return ShopServer.fail("商品不存在");
        }
        JsonObject row = collect(server, request);
        if (row != null) {
            server.table("collects").remove(row);
        } else {
            row = new JsonObject();
            row.addProperty("userId", request.intParam("userId", 0));
            row.addProperty("goodsId", request.intParam("goodsId", 0));
            server.table("collects").add(row);
        }
        return ShopServer.ok();
    }

    /** Adds num of the goods to the user's cart, or to the row already there; the app names no store. */
    private static JsonObject addCart(ShopServer server, ShopServer.Request request) {
        JsonObject goods = server.find("goods", "id", request.param("goodsId"));
        if (goods == null) {
            return ShopServer.fail("商品不存在");
        }
        int num = request.intParam("num", 1);
        JsonArray cart = server.table("cart");
        int lastId = 0;
        for (JsonElement each : cart) {
            JsonObject row = each.getAsJsonObject();
            lastId = Math.max(lastId, row.get("cartId").getAsInt());
            if (ShopServer.matches(row, "userId", request.param("userId")) && ShopServer.matches(row, "goodsId", request.param("goodsId"))) {
                row.addProperty("num", row.get("num").getAsInt() + num);
                return ShopServer.ok();
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("cartId", lastId + 1);
        row.addProperty("userId", request.intParam("userId", 0));
        row.addProperty("goodsId", goods.get("id").getAsInt());
        row.addProperty("num", num);
        cart.add(row);
        return ShopServer.ok();
    }
}
