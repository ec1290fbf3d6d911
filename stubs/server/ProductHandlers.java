/* Stub server handlers (see StubServer): the calls of one part of the app. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Products and orders: the sort options (code 59958), a page of products (request name
 * "product_list": keyword, filter, sortField/sortOrder, page) and the user's orders (request name
 * "order_info": by orderState, "0" for all, or one by orderId).
 */
final class ProductHandlers {
    static final int PAGE_SIZE = 4;
    static final String HOST = "http://www.app-server.example:9001";

    private ProductHandlers() {
    }

    static void register() {
        final JsonObject db = StubServer.get().db;
        StubServer.route("code:59958", r -> StubServer.Reply.ok(db.getAsJsonArray("productSorts")));
        StubServer.route("name:product_list", r -> productPage(db, r));
        StubServer.route("name:order_info", r -> orders(db, r));
    }

    private static StubServer.Reply productPage(JsonObject db, StubServer.Request r) {
        String keyword = r.param("keyword").toLowerCase();
        String filter = r.param("filter");
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonElement e : db.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("title").getAsString().toLowerCase().contains(keyword)
                    && (filter.isEmpty() || "All".equals(filter) || filter.equals(p.get("category").getAsString()))) {
                found.add(p);
            }
        }
        String order = r.param("sortOrder");
        String sortField = r.param("sortField");
        final String field = order.startsWith("sales") ? "sales"
                : found.isEmpty() || !found.get(0).has(sortField) ? "id" : sortField;
        Comparator<JsonObject> byField = Comparator.comparingDouble(p -> p.get(field).getAsDouble());
        found.sort(order.endsWith("asc") ? byField : byField.reversed());

        int page = Math.max(1, r.intParam("page", 1));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
            JsonObject p = found.get(i);
            String id = p.get("id").getAsString();
            JsonObject out = new JsonObject();
            out.addProperty("title", p.get("title").getAsString());
            out.addProperty("semjg", p.get("price").getAsString());
            out.addProperty("semfc", p.get("commission").getAsString());
            out.addProperty("thumb", HOST + "/img/product" + id + ".png");
            out.addProperty("copyurl", HOST + "/product?p=" + id + "&u=" + r.param("uid"));
            out.addProperty("orderurl", HOST + "/order?p=" + id + "&u=" + r.param("uid"));
            out.add("sku", p.get("sku"));
            data.add(out);
        }
        return StubServer.Reply.ok(data);
    }

    private static StubServer.Reply orders(JsonObject db, StubServer.Request r) {
        if (StubServer.user(r) == null) {
            return StubServer.Reply.fail("请先登录");
        }
        String orderId = r.param("orderId");
        String state = r.param("orderState");
        JsonArray data = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (r.param("uid").equals(o.get("uid").getAsString())
                    && (orderId.isEmpty() ? state.isEmpty() || "0".equals(state) || state.equals(o.get("Status").getAsString())
                    : orderId.equals(o.get("orderNum").getAsString()))) {
                data.add(o);
            }
        }
        if (!orderId.isEmpty() && data.size() == 0) {
            return StubServer.Reply.fail("订单不存在");
        }
        return StubServer.Reply.ok(data);
    }
}
