/*
 * Stub server handlers (see StubServer): the "me" screens. The user by uid/ukey (request
 * UidUkeyRequest), the user's exp posts ("me_exps", method get_exps, paged), the user's shares
 * ("me_shares", request "Share list", sorted by "<field>_<asc|desc>" with field time, order or
 * share, paged), one share's history ("me_share_history", request "Share history", paged) and
 * another user's profile (request others_info: "users" or "me_profiles" with counts and lists
 * made from "me_exps" and "me_incomes"). An empty page answers without data.
 */
package server;

import static server.StubServer.user;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import server.StubServer.Reply;
import server.StubServer.Request;

final class MeHandlers {
    static final int EXP_PAGE = 5;
    static final int SHARE_PAGE = 4;

    private MeHandlers() {
    }

    static void register() {
        StubServer.route("method:get_exps", r -> {
            if (user(r) == null) {
                return Reply.fail("请先登录");
            }
            return page(r, rows("me_exps", "uid", r.param("queryuid")), EXP_PAGE);
        });
        StubServer.route("name:UidUkeyRequest", AppHandlers::userInfo);
        StubServer.route("name:Share list", MeHandlers::shares);
        StubServer.route("name:Share history", r -> {
            JsonObject u = user(r);
            if (u == null) {
                return Reply.fail("请先登录");
            }
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject h : rows("me_share_history", "uid", u.get("uid").getAsString())) {
                if (h.get("content_id").getAsString().equals(r.param("contentid"))
                        && h.get("model_id").getAsString().equals(r.param("modelid"))) {
                    rows.add(h);
                }
            }
            return page(r, rows, SHARE_PAGE);
        });
        StubServer.route("name:others_info", MeHandlers::othersInfo);
    }

    /** The records of a seed array whose field equals value. */
    static List<JsonObject> rows(String key, String field, String value) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        JsonArray all = StubServer.get().db.getAsJsonArray(key);
        if (all != null) {
            for (JsonElement e : all) {
                if (e.getAsJsonObject().get(field).getAsString().equals(value)) {
                    out.add(e.getAsJsonObject());
                }
            }
        }
        return out;
    }

    /** Page `page` (from 1) of the rows; no data when it is empty. */
    static Reply page(Request r, List<JsonObject> rows, int size) {
        int from = (r.intParam("page", 1) - 1) * size;
        if (from < 0 || from >= rows.size()) {
            return Reply.ok(null);
        }
        return Reply.ok(rows.subList(from, Math.min(from + size, rows.size())));
    }

    private static Reply shares(Request r) {
        JsonObject u = user(r);
        if (u == null) {
            return Reply.fail("请先登录");
        }
        List<JsonObject> rows = rows("me_shares", "uid", u.get("uid").getAsString());
        String[] rule = r.param("sort").split("_");
        String field = rule[0].equals("order") ? "oder_count" : rule[0].equals("share") ? "share_count" : "last_time";
        Comparator<JsonObject> order = Comparator.comparing(s -> s.get(field).getAsString(),
                field.equals("last_time") ? Comparator.<String>naturalOrder() : Comparator.comparing(BigDecimal::new));
        rows.sort(rule.length > 1 && rule[1].equals("desc") ? order.reversed() : order);
        return page(r, rows, SHARE_PAGE);
    }

    /** {"result":"1","data":[profile]}: name, avatar, sex and register time with counts and lists. */
    private static Reply othersInfo(Request r) {
        if (user(r) == null) {
            return Reply.fail("请先登录");
        }
        String id = r.param("userid");
        List<JsonObject> found = rows("users", "uid", id);
        found.addAll(rows("me_profiles", "uid", id));
        if (found.isEmpty()) {
            return Reply.fail("用户不存在");
        }
        JsonObject u = found.get(0);
        JsonObject profile = new JsonObject();
        profile.addProperty("username", u.get("nikename").getAsString());
        profile.addProperty("avatar", u.get("avatar").getAsString());
        profile.addProperty("sex", u.get("sex").getAsString());
        profile.addProperty("regtime", u.has("regtime") ? u.get("regtime").getAsString() : "2015-01-01");
        profile.addProperty("friends", u.has("friends") ? u.get("friends").getAsString() : "0");
        profile.addProperty("integrals", u.has("integrals") ? u.get("integrals").getAsString() : "0");
        JsonArray says = new JsonArray();
        for (JsonObject exp : rows("me_exps", "uid", id)) {
            JsonObject item = new JsonObject();
            item.add("title", exp.get("title"));
            item.add("time", exp.get("time"));
            says.add(item);
        }
        JsonArray incomes = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject income : rows("me_incomes", "uid", id)) {
            JsonObject item = new JsonObject();
            item.addProperty("title", income.get("title").getAsString() + " ￥" + income.get("money").getAsString());
            item.add("time", income.get("time"));
            incomes.add(item);
            total = total.add(new BigDecimal(income.get("money").getAsString()));
        }
        profile.addProperty("microsays", String.valueOf(says.size()));
        profile.addProperty("microsaylist", says.toString());
        profile.addProperty("incomes", total.toPlainString());
        profile.addProperty("incomelist", incomes.toString());
        JsonArray data = new JsonArray();
        data.add(profile);
        return Reply.ok(data);
    }
}
