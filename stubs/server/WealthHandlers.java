/* Stub server handlers (see StubServer): the calls of one part of the app. */
package server;

import static server.StubServer.user;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

import server.StubServer.Reply;
import server.StubServer.Request;

/**
 * Wealth and income: the balance ("balances", by uid), the orders whose commission can be withdrawn
 * ("wealth_orders"), the withdrawals ("withdrawals", status 1 submitted, 2 processing, 3 done,
 * 4 void), the withdraw password (user fields withdrawpass / withdrawpwd), shares of the balance
 * ("balance_shares"), points records ("jifen") and friends' income ("friend_income").
 */
final class WealthHandlers {
    private static final String[] STATUS_TEXT = {"", "已提交", "处理中", "已完成", "已失效"};

    private WealthHandlers() {
    }

    static void register() {
        StubServer.route("name:balancepost", WealthHandlers::balance);
        StubServer.route("code:59968", WealthHandlers::setPassword);
        StubServer.route("code:59961", WealthHandlers::bindAccount);
        StubServer.route("code:59940", WealthHandlers::withdraw);
        StubServer.route("code:59922", r -> {
            JsonObject u = user(r);
            return u == null ? Reply.fail("请先登录") : Reply.ok(page(r, rows("wealth_orders", u, "status", "canwithdraw")));
        });
        StubServer.route("code:59956", WealthHandlers::share);
        StubServer.route("code:59923", r -> {
            JsonObject u = user(r);
            return u == null ? Reply.fail("请先登录") : Reply.ok(page(r, rows("friend_income", u, null, null)));
        });
        StubServer.route("name:WithdrawList", r -> {
            JsonObject u = user(r);
            return u == null ? Reply.fail("请先登录") : Reply.ok(rows("withdrawals", u, "status", r.param("status")));
        });
        StubServer.route("name:WeiTuiJiFenList", r -> {
            JsonObject u = user(r);
            if (u == null) {
                return Reply.fail("请先登录");
            }
            String type = r.param("type");
            JsonArray out = new JsonArray();
            for (JsonElement e : rows("jifen", u, null, null)) {
                boolean spent = e.getAsJsonObject().get("integral").getAsString().startsWith("-");
                if (type.equals("all") || type.equals("out") == spent) {
                    out.add(e);
                }
            }
            return Reply.ok(out);
        });
    }

    private static Reply balance(Request r) {
        JsonObject u = user(r);
        if (u == null) {
            return Reply.fail("请先登录");
        }
        BigDecimal pending = BigDecimal.ZERO;
        for (JsonElement e : rows("withdrawals", u, null, null)) {
            String status = e.getAsJsonObject().get("status").getAsString();
            if (status.equals("1") || status.equals("2")) {
                pending = pending.add(new BigDecimal(e.getAsJsonObject().get("money").getAsString()));
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("balance", money(balanceOf(u)));
        data.addProperty("subbalance", money(pending));
        data.addProperty("ordercount", rows("wealth_orders", u, "status", "canwithdraw").size());
        data.addProperty("withdrawcount", rows("withdrawals", u, null, null).size());
        return Reply.ok(data);
    }

    private static Reply setPassword(Request r) {
        JsonObject u = user(r);
        if (u == null) {
            return Reply.fail("请先登录");
        }
        if (r.param("pwd").length() != 32 || r.param("pwd").equals("d41d8cd98f00b204e9800998ecf8427e")) {
            return Reply.fail("请输入提现密码");
        }
        u.addProperty("withdrawpwd", r.param("pwd"));
        u.addProperty("withdrawpass", "1");
        return Reply.ok("");
    }

    private static Reply bindAccount(Request r) {
        JsonObject u = user(r);
        if (u == null) {
            return Reply.fail("请先登录");
        }
        if (!r.param("pwd").equals(str(u, "withdrawpwd"))) {
            return Reply.fail("提现密码错误");
        }
        if (r.param("account").isEmpty() || r.param("accountname").isEmpty()) {
            return Reply.fail("请填写账号和姓名");
        }
        u.addProperty("alipay", r.param("account"));
        u.addProperty("alipayusername", r.param("accountname"));
        return Reply.ok("");
    }

    private static Reply withdraw(Request r) {
        JsonObject u = user(r);
        if (u == null) {
            return Reply.fail("请先登录");
        }
        if (str(u, "withdrawpwd").isEmpty()) {
            return Reply.fail("请先设置提现密码");
        }
        if (!r.param("pwd").equals(str(u, "withdrawpwd"))) {
            return Reply.fail("提现密码错误");
        }
        if (r.param("account").isEmpty()) {
            return Reply.fail("请填写提现账号");
        }
        JsonObject order = null;
        for (JsonElement e : rows("wealth_orders", u, "orderid", r.param("orderid"))) {
            order = e.getAsJsonObject();
        }
        if (order == null || !str(order, "status").equals("canwithdraw")) {
            return Reply.fail("该订单不能提现");
        }
        BigDecimal amount = new BigDecimal(str(order, "money"));
        BigDecimal balance = balanceOf(u);
        if (balance.compareTo(amount) < 0) {
            return Reply.fail("余额不足");
        }
        StubServer.get().db.getAsJsonObject("balances").addProperty(str(u, "uid"), money(balance.subtract(amount)));
        order.addProperty("status", "withdrawn");
        JsonObject w = new JsonObject();
        w.addProperty("uid", str(u, "uid"));
        w.addProperty("ordernum", str(order, "orderid"));
        w.addProperty("title", str(order, "title"));
        w.addProperty("money", money(amount));
        w.addProperty("orderprice", str(order, "money"));
        w.addProperty("account", r.param("account"));
        w.addProperty("accounttype", r.param("accounttype"));
        w.addProperty("status", "1");
        w.addProperty("statustext", STATUS_TEXT[1]);
        w.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        StubServer.get().db.getAsJsonArray("withdrawals").add(w);
        return Reply.ok(w);
    }

    private static Reply share(Request r) {
        JsonObject u = user(r);
        if (u == null) {
            return Reply.fail("请先登录");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(r.param("money"));
        } catch (NumberFormatException e) {
            return Reply.fail("金额有误");
        }
        if (amount.signum() <= 0 || amount.compareTo(balanceOf(u)) > 0) {
            return Reply.fail("可分享余额不足");
        }
        JsonObject s = new JsonObject();
        s.addProperty("uid", str(u, "uid"));
        s.addProperty("money", money(amount));
        StubServer.get().db.getAsJsonArray("balance_shares").add(s);
        JsonObject answer = new JsonObject();
        answer.addProperty("result", "1");
        answer.addProperty("msg", "已分享 ￥" + money(amount));
        return Reply.json(answer);
    }

    /** The rows of a table that belong to the user and, when field is given, have that value. */
    private static JsonArray rows(String table, JsonObject u, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : StubServer.get().db.getAsJsonArray(table)) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "uid").equals(str(u, "uid")) && (field == null || str(o, field).equals(value))) {
                out.add(o);
            }
        }
        return out;
    }

    /** One page (params page from 1, pagesize) of the rows, with the total count. */
    private static JsonObject page(Request r, JsonArray all) {
        JsonObject o = new JsonObject();
        o.addProperty("count", all.size());
        o.add("list", StubServer.page(r, all.asList()));
        return o;
    }

    private static BigDecimal balanceOf(JsonObject u) {
        JsonElement b = StubServer.get().db.getAsJsonObject("balances").get(str(u, "uid"));
        return b == null ? BigDecimal.ZERO : new BigDecimal(b.getAsString());
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
