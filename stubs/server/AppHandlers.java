/*
 * Stub server handlers (see StubServer): the launch and main screen's calls. The remote config
 * (method request_remote_config), a user's profile (method profile), the main data (request name
 * content_main: how many news items there are) and the user info (code 59921 with action
 * user_info; the other 59921 calls are the invite page's, see ShareHandlers) and the user request
 * (request name user_request), both for the uid/ukey pair.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class AppHandlers {
    private AppHandlers() {
    }

    static void register() {
        StubServer.route("method:request_remote_config", AppHandlers::remoteConfig);
        StubServer.route("method:profile", AppHandlers::profile);
        StubServer.route("name:content_main", r -> {
            JsonObject data = new JsonObject();
            data.addProperty("news", StubServer.get().db.getAsJsonArray("news").size());
            return StubServer.Reply.ok(data);
        });
        StubServer.route("code:59921", r -> "user_info".equals(r.param("action")) ? userInfo(r)
                : ShareHandlers.inviteInfo(r));
        StubServer.route("name:user_request", AppHandlers::userInfo);
    }

    /** The config for the asking user (uid "0" is a guest): a check code and the refresh period. */
    private static StubServer.Reply remoteConfig(StubServer.Request r) {
        String uid = r.param("uid");
        if (uid.isEmpty()) {
            return StubServer.Reply.fail("缺少用户");
        }
        JsonObject data = StubServer.get().db.getAsJsonObject("config").deepCopy();
        data.addProperty("code", Integer.toHexString((uid + data.get("version").getAsString()).hashCode()));
        return StubServer.Reply.ok(data);
    }

    private static StubServer.Reply profile(StubServer.Request r) {
        JsonObject user = user(r.param("uid"));
        if (user == null) {
            return StubServer.Reply.fail("用户不存在");
        }
        JsonObject data = publicFields(user);
        data.add("author", user.get("avatar"));
        JsonObject bank = new JsonObject();
        for (String k : new String[]{"bankname", "bankno", "bankusername", "alipayusername"}) {
            bank.add(k, user.get(k));
        }
        data.add("bank", bank);
        return StubServer.Reply.ok(data);
    }

    /** The user named by uid, when ukey is that user's. */
    static StubServer.Reply userInfo(StubServer.Request r) {
        JsonObject user = StubServer.user(r);
        if (user == null) {
            return StubServer.Reply.fail("登录已失效，请重新登录");
        }
        return StubServer.Reply.ok(publicFields(user));
    }

    private static JsonObject publicFields(JsonObject user) {
        JsonObject data = user.deepCopy();
        data.remove("password");
        return data;
    }

    private static JsonObject user(String uid) {
        for (JsonElement e : StubServer.get().db.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("uid").getAsString().equals(uid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
