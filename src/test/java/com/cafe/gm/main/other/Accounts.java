package com.cafe.gm.main.other;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.cafe.gm.R;
import com.cafe.gm.TestSupport;
import com.cafe.gm.app.App;
import com.cafe.gm.bean.response.me.ResponseLoginListBean;
import com.cafe.gm.util.JsonUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mironix.android.weituike.widget.misc.EncryptHelper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** Account test helpers: fresh users on the stub server, and logging in through the login screen. */
public final class Accounts {
    private static int next;

    private Accounts() {
    }

    /** A mobile number no other user has. */
    public static String freshMobile() {
        return String.format("139%08d", ++next);
    }

    /** Adds a user with a fresh mobile and this password to the server state. */
    public static JsonObject newUser(String password) {
        StubServer server = TestSupport.server();
        int uid = StubServer.nextUid();
        JsonObject user = new JsonObject();
        user.addProperty("uid", String.valueOf(uid));
        user.addProperty("ukey", "k" + uid);
        user.addProperty("mobile", freshMobile());
        user.addProperty("username", user.get("mobile").getAsString());
        user.addProperty("nikename", "用户" + uid);
        user.addProperty("password", EncryptHelper.md5(password));
        server.db.getAsJsonArray("users").add(user);
        return user;
    }

    /** The user as the app stores it after login. */
    public static void store(JsonObject user) {
        ResponseLoginListBean bean = JsonUtil.fromJson(user.toString(), ResponseLoginListBean.class);
        bean.setLogin(true);
        App.getInstance().setLoginInfo(bean);
    }

    public static JsonObject serverUser(String mobile) {
        for (JsonElement e : TestSupport.server().db.getAsJsonArray("users")) {
            if (mobile.equals(e.getAsJsonObject().get("mobile").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Logs in through the login screen; true when it closed with the user logged in. */
    public static boolean login(String account, String password) {
        TestSupport.server();
        ShadowToast.reset();
        Activity activity = Robolectric.setupActivity(OtherLoginActivity.class);
        ((EditText) activity.findViewById(2131427669)).setText(account);
        EditText pwd = activity.findViewById(2131427672);
        pwd.setText(password);
        shadowOf(activity).setCurrentFocus(pwd);
        activity.findViewById(R.id.raw_0x7f0b0159).performClick();
        TestSupport.waitUntil(() -> activity.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        return activity.isFinishing() && App.getInstance().getUserInfo().isLogin();
    }
}
