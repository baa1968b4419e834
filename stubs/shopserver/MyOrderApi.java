/*
 * Stand-in for the shop server's "my orders" API: the user's orders by state (paged), one order,
 * cancel, comment and refund request. Order states: 1 unpaid, 2 paid/to be picked, 3 left the
 * store, 4 being delivered, 5 done, 6 rated, 7 refund asked, 8 refunded.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


final class MyOrderApi {

    private static final int PAGE_SIZE = 10;

    private MyOrderApi() {
    }

    static void register(ShopServer server) {
        // type: the tab of "my orders", 0 all, 1 unpaid, 2 not shipped, 3 shipped, 4 finished.
        server.api("order/orderInfo.page", request -> {
            int userId = request.intParam("userId", 0);
            int type = request.intParam("type", 0);
            JsonArray orders = server.table("orders");
            JsonArray rows = new JsonArray();
            for (int i = orders.size() - 1; i >= 0; i--) {
                JsonObject order = orders.get(i).getAsJsonObject();
                if (order.get("userId").getAsInt() == userId && inTab(type, order.get("orderStatus").getAsInt())) {
                    rows.add(order);
                }
            }
            int page = request.intParam("page", 1);
            JsonArray rowsOfPage = ShopServer.page(rows, page, PAGE_SIZE);
            if (page > 1 && rowsOfPage.size() == 0) {
                return ShopServer.fail("没有更多订单了");
            }
            return ShopServer.ok("order", rowsOfPage);
        });

        server.api("order/getGoodsByOrder.page", request -> {
            JsonObject order = server.find("orders", "orderid", request.param("orderId"));
            return order == null ? ShopServer.fail("订单不存在") : ShopServer.ok("order", order);
        });

        server.api("order/orderCancel.page", request -> {
            JsonObject order = server.find("orders", "orderid", request.param("orderId"));
            if (order == null) {
                return ShopServer.fail("订单不存在");
            }
            if (order.get("orderStatus").getAsInt() != 1) {
                return ShopServer.fail("订单已支付，不能取消");
            }
            server.table("orders").remove(order);
            return ShopServer.ok();
        });

        server.api("order/orderComment.page", request -> {
            JsonObject order = ownOrder(server, request);
            if (order == null) {
                return ShopServer.fail("订单不存在");
            }
            if (order.get("orderStatus").getAsInt() != 5) {
                return ShopServer.fail(order.get("orderStatus").getAsInt() == 6 ? "该订单已评价" : "订单未完成，不能评价");
            }
            JsonObject user = server.find("users", "userId", order.get("userId").getAsInt());
            for (JsonElement goods : order.getAsJsonArray("orderGoodsId")) {
                JsonObject comment = new JsonObject();
                comment.addProperty("goodsId", goods.getAsJsonObject().get("id").getAsInt());
                comment.addProperty("picPath", "");
                comment.addProperty("time", ShopServer.now());
                comment.addProperty("userName", user == null ? "" : user.get("loginName").getAsString());
                comment.addProperty("content", request.param("content"));
                comment.addProperty("score", request.intParam("score", 5));
                server.table("comments").add(comment);
            }
            order.addProperty("orderStatus", 6);
            return ShopServer.ok();
        });

        server.api("order/refund.page", request -> {
            JsonObject order = ownOrder(server, request);
            if (order == null) {
                return ShopServer.fail("订单不存在");
            }
            if (order.get("orderStatus").getAsInt() != 4) {
                return ShopServer.fail("该订单不能申请退款");
            }
            double amount;
            try {
                amount = Double.parseDouble(request.param("amount"));
            } catch (RuntimeException e) {
                return ShopServer.fail("请输入正确的金额");
            }
            if (amount <= 0 || amount > order.get("payAmount").getAsDouble()) {
                return ShopServer.fail("退款金额不能超过订单金额");
            }
            JsonObject refund = new JsonObject();
            refund.addProperty("amount", amount);
            refund.addProperty("reason", request.param("reason"));
            refund.addProperty("desc", request.param("desc"));
            refund.addProperty("picPath", request.param("picPath"));
            refund.addProperty("time", ShopServer.now());
            order.add("refund", refund);
            order.addProperty("orderStatus", 7);
            return ShopServer.ok();
        });
    }

    private static boolean inTab(int type, int status) {
        switch (type) {
            case 1:
                return status == 1;
            case 2:
                return status == 2 || status == 3;
            case 3:
                return status == 4;
            case 4:
                return status == 5 || status == 6;
            default:
                return true;
        }
    }

    /** The order named by orderId, if it belongs to the user named by userId. */
    private static JsonObject ownOrder(ShopServer server, ShopServer.Request request) {
        JsonObject order = server.find("orders", "orderid", request.param("orderId"));
        return order != null && order.get("userId").getAsString().equals(request.param("userId")) ? order : null;
    }
}
