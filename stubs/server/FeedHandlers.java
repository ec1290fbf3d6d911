/*
 * Stub server handlers (see StubServer): the calls of the gm screens. The article feed
 * (/api/v1/article.json: the seed's "articles" of one type, paged by limit and page), the article
 * pages, the version file (/api/v1/version.json: "app_versions" by type) with its update archive,
 * and images: /img/<name>.png is a small solid PNG whose colour comes from the name (any area may
 * link to it; ?w= and ?h= set its size, 64x64 when unset).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

import server.StubServer.Reply;
import server.StubServer.Request;

final class FeedHandlers {
    private FeedHandlers() {
    }

    static void register() {
        StubServer.route("path:/api/v1/article.json", FeedHandlers::articles);
        StubServer.route("path:/article/*", FeedHandlers::articlePage);
        StubServer.route("path:/api/v1/version.json", FeedHandlers::version);
        StubServer.route("path:/download/*", FeedHandlers::archive);
        StubServer.route("path:/img/*", FeedHandlers::image);
    }

    /** {"articles":[...]}: page `page` (from 1) of the articles of `type`, `limit` to a page. */
    private static Reply articles(Request r) {
        String type = r.param("type");
        int limit = Math.max(1, r.intParam("limit", 10));
        int skip = (Math.max(1, r.intParam("page", 1)) - 1) * limit;
        JsonArray page = new JsonArray();
        for (JsonElement e : StubServer.get().db.getAsJsonArray("articles")) {
            if (type.equals(e.getAsJsonObject().get("type").getAsString()) && skip-- <= 0 && page.size() < limit) {
                page.add(e);
            }
        }
        JsonObject o = new JsonObject();
        o.add("articles", page);
        return Reply.json(o);
    }

    /** /article/<id>.html: the article's title and image as a page. */
    private static Reply articlePage(Request r) {
        String id = r.path.substring(r.path.lastIndexOf('/') + 1).replace(".html", "");
        for (JsonElement e : StubServer.get().db.getAsJsonArray("articles")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("id").getAsString().equals(id)) {
                String html = "<html><body><h1>" + a.get("title").getAsString() + "</h1><img src=\""
                        + a.get("image").getAsString() + "\"></body></html>";
                return Reply.bytes("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            }
        }
        return Reply.notFound();
    }

    /** {"app_version":{code, version, desc, url, wxid}} for the app `type`. */
    private static Reply version(Request r) {
        JsonObject versions = StubServer.get().db.getAsJsonObject("app_versions");
        if (!versions.has(r.param("type"))) {
            return Reply.fail("no version for type " + r.param("type"));
        }
        JsonObject o = new JsonObject();
        o.add("app_version", versions.get(r.param("type")));
        return Reply.json(o);
    }

    /**
     * The update archive: a zip carrying a note and no signature, so the app must refuse to
     * install it.
     */
    private static Reply archive(Request r) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write(("update archive " + r.path + " from the stub server, not signed").getBytes(StandardCharsets.UTF_8));
        }
        return Reply.bytes("application/vnd.android.package-archive", out.toByteArray());
    }

    static Reply image(Request r) throws Exception {
        BufferedImage img = new BufferedImage(r.intParam("w", 64), r.intParam("h", 64), BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        g.setColor(new Color(r.path.hashCode() & 0xffffff));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return Reply.bytes("image/png", out.toByteArray());
    }
}
