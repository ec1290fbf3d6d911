/* Stub server handlers (see StubServer): the calls of one part of the app. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Sharing and invites: the invite page's tip (59921 without an "action", answered through
 * AppHandlers, which owns that code), the invited friends page by page (59952), the report of a
 * done share ("share_forward", kept in "forwards") and the default share image.
 */
final class ShareHandlers {
    private ShareHandlers() {
    }

    static void register() {
        StubServer.route("code:59952", ShareHandlers::userLines);
        StubServer.route("name:share_forward", ShareHandlers::forward);
        StubServer.route("path:/Images/logo.png", FeedHandlers::image);
    }

    /** The invite box's tip: how many friends the user has invited, and the user's invite code. */
    static StubServer.Reply inviteInfo(StubServer.Request r) {
        JsonObject user = StubServer.user(r);
        if (user == null) {
            return StubServer.Reply.fail("请先登录");
        }
        JsonObject data = new JsonObject();
        int count = lines(r.param("uid")).size();
        data.addProperty("count", count);
        data.addProperty("tip", "您已邀请" + count + "位推友，邀请码：" + user.get("code").getAsString());
        return StubServer.Reply.ok(data);
    }

    private static StubServer.Reply userLines(StubServer.Request r) {
        if (StubServer.user(r) == null) {
            return StubServer.Reply.fail("请先登录");
        }
        JsonArray all = lines(r.param("uid"));
        int size = Math.max(r.intParam("pagesize", 10), 1);
        int from = (Math.max(r.intParam("page", 1), 1) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(from + size, all.size()); i++) {
            JsonObject line = all.get(i).getAsJsonObject().deepCopy();
            String mobile = line.get("mobile").getAsString();
            line.addProperty("mobile", mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4));
            page.add(line);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", all.size());
        data.add("list", page);
        return StubServer.Reply.ok(data);
    }

    private static StubServer.Reply forward(StubServer.Request r) {
        if (StubServer.user(r) == null) {
            return StubServer.Reply.fail("请先登录");
        }
        JsonObject share = r.json.deepCopy();
        share.remove("ukey");
        share.addProperty("reported", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        JsonObject db = StubServer.get().db;
        if (!db.has("forwards")) {
            db.add("forwards", new JsonArray());
        }
        db.getAsJsonArray("forwards").add(share);
        return StubServer.Reply.ok(share);
    }

    /** The friends the user invited, newest first. */
    private static JsonArray lines(String uid) {
        JsonArray found = new JsonArray();
        JsonArray all = StubServer.get().db.getAsJsonArray("userlines");
        for (int i = all == null ? -1 : all.size() - 1; i >= 0; i--) {
            JsonObject line = all.get(i).getAsJsonObject();
            if (uid.equals(line.get("inviter").getAsString())) {
                found.add(line);
            }
        }
        return found;
    }
}
