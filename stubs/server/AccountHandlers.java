/*
 * Stub server handlers (see StubServer): the account calls. Login, sms codes, register, password
 * reset and change, Alipay binding, profile, avatar and feedback, working on the shared "users"
 * array of the state, plus "smscodes" (mobile -> last code sent) and "feedbacks". Passwords are
 * kept and compared as the MD5 hex digests the app sends.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

import server.StubServer.Reply;
import server.StubServer.Request;

final class AccountHandlers {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static int faces;

    private AccountHandlers() {
    }

    static void register() {
        // the login call names itself only by its request name (OtherLoginActivity, string 0x7f0800b2)
        StubServer.route("name:raw_0x7f0800b2", AccountHandlers::login);
        StubServer.route("code:59945", AccountHandlers::smsCode);
        StubServer.route("code:59929", AccountHandlers::registerUser);
        StubServer.route("code:59953", AccountHandlers::resetPassword);
        StubServer.route("code:59942", AccountHandlers::changePassword);
        StubServer.route("code:59973", AccountHandlers::bindAlipay);
        StubServer.route("code:59941", AccountHandlers::saveProfile);
        StubServer.route("code:59944", AccountHandlers::uploadAvatar);
        StubServer.route("code:59957", AccountHandlers::feedback);
    }

    private static synchronized Reply login(Request r) {
        JsonObject user = userBy("mobile", r.param("account"));
        if (user == null) {
            user = userBy("username", r.param("account"));
        }
        if (user == null || !user.get("password").getAsString().equals(r.param("password"))) {
            return Reply.fail("账号或密码错误");
        }
        return userReply(user);
    }

    private static synchronized Reply smsCode(Request r) {
        String mobile = r.param("mobile");
        if (!mobile.matches("1\\d{10}")) {
            return Reply.fail("手机号码格式不正确");
        }
        table("smscodes").addProperty(mobile, String.format("%06d", RANDOM.nextInt(1000000)));
        return Reply.ok(null);
    }

    private static synchronized Reply registerUser(Request r) {
        String mobile = r.param("mobile");
        if (userBy("mobile", mobile) != null || userBy("username", mobile) != null) {
            return Reply.fail("该手机号已注册");
        }
        if (!useCode(mobile, r.param("verifycode"))) {
            return Reply.fail("验证码错误");
        }
        JsonArray users = db().getAsJsonArray("users");
        int uid = StubServer.nextUid();
        JsonObject user = new JsonObject();
        for (String key : users.get(0).getAsJsonObject().keySet()) {
            user.addProperty(key, "");
        }
        user.addProperty("uid", String.valueOf(uid));
        user.addProperty("ukey", "k" + uid);
        user.addProperty("code", "c" + uid);
        user.addProperty("username", mobile);
        user.addProperty("mobile", mobile);
        user.addProperty("nikename", mobile);
        user.addProperty("password", r.param("password"));
        user.addProperty("regtime", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        users.add(user);
        return userReply(user);
    }

    private static synchronized Reply resetPassword(Request r) {
        JsonObject user = userBy("mobile", r.param("mobile"));
        if (user == null) {
            return Reply.fail("该手机号未注册");
        }
        if (!useCode(r.param("mobile"), r.param("verifycode"))) {
            return Reply.fail("验证码错误");
        }
        user.addProperty("password", r.param("newpwd"));
        return Reply.ok(null);
    }

    private static synchronized Reply changePassword(Request r) {
        JsonObject user = StubServer.user(r);
        if (user == null) {
            return Reply.fail("请重新登录");
        }
        if (!user.get("password").getAsString().equals(r.param("pwd"))) {
            return Reply.fail("原密码错误");
        }
        user.addProperty("password", r.param("newpwd"));
        return Reply.ok(null);
    }

    private static synchronized Reply bindAlipay(Request r) {
        JsonObject user = StubServer.user(r);
        if (user == null) {
            return Reply.fail("请重新登录");
        }
        String account = r.param("alipay");
        if (account.isEmpty() || r.param("alipayusername").isEmpty()) {
            return Reply.fail("请填写支付宝账号和姓名");
        }
        JsonObject holder = userBy("alipay", account);
        if (holder != null && holder != user) {
            return Reply.fail("该支付宝账号已绑定其他用户");
        }
        if (!useCode(user.get("mobile").getAsString(), r.param("verifycode"))) {
            return Reply.fail("验证码错误");
        }
        user.addProperty("alipay", account);
        user.addProperty("alipayusername", r.param("alipayusername"));
        return userReply(user);
    }

    private static synchronized Reply saveProfile(Request r) {
        JsonObject user = StubServer.user(r);
        if (user == null) {
            return Reply.fail("请重新登录");
        }
        for (String key : new String[] {"nikename", "sex", "birthday", "qq", "mail"}) {
            user.addProperty(key, r.param(key));
        }
        return userReply(user);
    }

    private static synchronized Reply uploadAvatar(Request r) {
        JsonObject user = StubServer.user(r);
        if (user == null) {
            return Reply.fail("请重新登录");
        }
        byte[] png;
        try {
            png = Base64.getDecoder().decode(r.param("face"));
        } catch (IllegalArgumentException e) {
            png = new byte[0];
        }
        if (png.length == 0) {
            return Reply.fail("头像数据有误");
        }
        String path = "/img/face/" + user.get("uid").getAsString() + "_" + (++faces) + ".png";
        byte[] served = png;
        StubServer.route("path:" + path, q -> Reply.bytes("image/png", served));
        user.addProperty("avatar", "http://" + r.host + path);
        return userReply(user);
    }

    private static synchronized Reply feedback(Request r) {
        if (r.param("feedcontent").trim().isEmpty()) {
            return Reply.fail("反馈内容不能为空");
        }
        JsonObject item = new JsonObject();
        for (String key : new String[] {"username", "feedcontent", "osinfo"}) {
            item.addProperty(key, r.param(key));
        }
        if (!db().has("feedbacks")) {
            db().add("feedbacks", new JsonArray());
        }
        db().getAsJsonArray("feedbacks").add(item);
        return Reply.ok(null);
    }

    private static JsonObject db() {
        return StubServer.get().db;
    }

    private static JsonObject table(String name) {
        if (!db().has(name)) {
            db().add(name, new JsonObject());
        }
        return db().getAsJsonObject(name);
    }

    private static JsonObject userBy(String field, String value) {
        for (JsonElement e : db().getAsJsonArray("users")) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (!value.isEmpty() && v != null && value.equals(v.getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }


    /** True when the code is the one last sent to the mobile; a code works once. */
    private static boolean useCode(String mobile, String code) {
        JsonElement sent = table("smscodes").get(mobile);
        if (sent == null || code.isEmpty() || !code.equals(sent.getAsString())) {
            return false;
        }
        table("smscodes").remove(mobile);
        return true;
    }

    /** The user as the app stores it: everything but the password. */
    private static Reply userReply(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        return Reply.ok(copy);
    }
}
