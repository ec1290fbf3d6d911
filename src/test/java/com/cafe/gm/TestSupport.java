package com.cafe.gm;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cafe.gm.app.App;
import com.cafe.gm.bean.response.me.ResponseLoginListBean;

import java.util.function.BooleanSupplier;

import server.StubServer;

/** Shared by the tests: the stub server, and waiting for answers that arrive on the main looper. */
public final class TestSupport {
    private TestSupport() {
    }

    public static StubServer server() {
        try {
            return StubServer.start();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stores the seed's test user (uid 1001, ukey k1001), logged in, as the App's user. */
    public static void loginTestUser() {
        ResponseLoginListBean user = new ResponseLoginListBean();
        user.setUid("1001");
        user.setUkey("k1001");
        user.setUsername("13800000001");
        user.setMobile("13800000001");
        user.setNikename("测试用户");
        user.setCode("c1001");
        user.setLogin(true);
        App.getInstance().setLoginInfo(user);
    }

    /**
     * Makes a pull-to-refresh layout move its header at once: its scroll animation re-posts itself
     * until the clock moves, which the paused main looper's clock never does while it idles; and
     * its refresh ends when the answer is in (it keeps the header at least 500 ms of wall time).
     */
    public static void noPullAnimation(in.srain.cube.views.ptr.PtrFrameLayout layout) {
        layout.setDurationToClose(0);
        layout.setDurationToCloseHeader(0);
        layout.setLoadingMinTime(0);
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
