/*
 * Robolectric tests of the launch splash against the stub server. On a first run the splash shows
 * an agreement dialog and then an update dialog, loads its splash image and opens WelcomActivity.
 * A later run skips both dialogs and opens MainGuidActivity; its test runs firstRun itself so that
 * state is in place. firstRun is shared by the first two tests. The last test installs a
 * SecurityManager to catch the app's call to System.exit when the agreement is refused.
 */
package com.cafe.gm.main.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.cafe.gm.R;
import com.cafe.gm.TestSupport;
import com.cafe.gm.app.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.security.Permission;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @Before
    public void setUp() {
        // Starts or fetches the shared stub server before any splash launch makes its requests.
        TestSupport.server();
    }

    /**
     * Presses a dialog button and drains the main looper, so the button's handler and anything it
     * posts have run.
     */
    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Launches the splash, says yes to both dialogs and waits for the splash image; returns the screen. */
    private SplashScreenActivity firstRun() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        AlertDialog agreement = ShadowAlertDialog.getLatestAlertDialog();
        // The agreement dialog is recognised by its message equalling the agreement_btn_confirm
        // string.
        assertEquals(splash.getString(R.string.agreement_btn_confirm), shadowOf(agreement).getMessage().toString());
        click(agreement, DialogInterface.BUTTON_POSITIVE);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        // Only the start of the update message is compared against update_message.
        assertTrue(shadowOf(update).getMessage().toString().startsWith(splash.getString(R.string.update_message)));
        click(update, DialogInterface.BUTTON_POSITIVE);
        final ImageView image = (ImageView) splash.findViewById(R.id.splash_image);
        // The image is filled in asynchronously, so polling for a drawable waits for startup to
        // finish.
        TestSupport.waitUntil(() -> image.getDrawable() != null);
        return splash;
    }

    @Test
    public void firstRunAgreesFetchesConfigAndOpensWelcome() {
        SplashScreenActivity splash = firstRun();
        // a guest is installed
        assertEquals("0", App.getInstance().getUserInfo().getUid());
        assertFalse(App.getInstance().getUserInfo().isLogin());
        // One second of clock time lets the splash's delayed start of the next screen fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(WelcomActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterRunSkipsTheDialogsAndOpensTheGuide() {
        firstRun();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Clears the recorded dialogs so the null check below sees only what the second launch
        // shows.
        ShadowAlertDialog.reset();

        // The first run's saved state makes this launch show no dialogs and go to MainGuidActivity
        // instead of WelcomActivity.
        SplashScreenActivity again = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(MainGuidActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Thrown instead of ending the JVM when the app calls System.exit. */
    static class ExitCalled extends SecurityException {
    }

    @Test
    public void noAtTheAgreementEndsTheApp() {
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        AlertDialog agreement = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(agreement);
        // Keeps the current manager so the finally block can restore it whether or not the exit
        // was caught.
        SecurityManager old = System.getSecurityManager();
        // checkExit throws instead of letting the JVM end; checkPermission is overridden to allow
        // everything else so the test keeps running under this manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new ExitCalled();
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            click(agreement, DialogInterface.BUTTON_NEGATIVE);
            // Reached only if the negative button returned without calling System.exit.
            fail("the app did not end");
        } catch (RuntimeException e) {
            // The exception may arrive wrapped by the click dispatch, so the cause chain is walked
            // until ExitCalled or its end.
            Throwable t = e;
            while (!(t instanceof ExitCalled) && t.getCause() != null) {
                t = t.getCause();
            }
            assertTrue(String.valueOf(e), t instanceof ExitCalled);
        } finally {
            System.setSecurityManager(old);
        }
    }
}
