/*
 * Stub server handlers (see StubServer): the content lists. Strategy articles (request name
 * raw_0x7f080030: the seed's "strategies", sorted by time, hits or count, either way, for a
 * signed-in user), marketing activities (request name activity_list: "activities" of the `type`)
 * and news (path /api/poplist: "pop_news" of the `type`), each paged by `page` (from 1) and
 * `pagesize` (10 when unset).
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import server.StubServer.Reply;
import server.StubServer.Request;

final class ContentHandlers {
    private ContentHandlers() {
    }

    static void register() {
        StubServer.route("name:raw_0x7f080030", ContentHandlers::strategies);
        StubServer.route("name:activity_list", r -> Reply.ok(StubServer.page(r, ofType("activities", r.param("type")))));
        StubServer.route("path:/api/poplist", r -> Reply.ok(StubServer.page(r, ofType("pop_news", r.param("type")))));
    }

    /** Sort "time_desc", "hits_asc", ...: field and direction; empty means the newest first. */
    private static Reply strategies(Request r) {
        if (StubServer.user(r) == null) {
            return Reply.fail("请先登录");
        }
        String sort = r.param("sort").isEmpty() ? "time_desc" : r.param("sort");
        String field = sort.substring(0, sort.indexOf('_'));
        List<JsonObject> list = ofType("strategies", null);
        Comparator<JsonObject> order = field.equals("time")
                ? Comparator.comparing((JsonObject o) -> o.get("time").getAsString())
                : Comparator.comparingInt((JsonObject o) -> o.get(field).getAsInt());
        list.sort(sort.endsWith("_desc") ? order.reversed() : order);
        return Reply.ok(StubServer.page(r, list));
    }

    /** The records of a seed list, only those of `type` unless it is null. */
    private static List<JsonObject> ofType(String key, String type) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonElement e : StubServer.get().db.getAsJsonArray(key)) {
            if (type == null || type.equals(e.getAsJsonObject().get("type").getAsString())) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }
}
