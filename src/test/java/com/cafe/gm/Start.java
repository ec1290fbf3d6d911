/*
 * Drives the app from its launcher screen toward a target screen by polling. Each of up to 60
 * steps advances the main looper by one second of app time. It then acts on the first thing it
 * finds, in this order: a new dialog, a newly started activity, a pager not yet on its last page,
 * or a tap on that last page. If none applies, it checks whether to stop. The fields current,
 * answered and shots carry state between steps; shots numbers the pictures so the files sort in
 * the order they were taken.
 */
package com.cafe.gm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The program's start (not a test): runs the app as the device would. It starts the stub server,
 * resolves the MAIN/LAUNCHER activity from the manifest and launches it, then lets it run as a
 * first-time user: it answers each dialog with its positive button, lets timers and requests run,
 * swipes pagers to their last page and taps it, and follows each started activity, up to the main
 * screen. It writes a PNG of every screen it reaches to target/start/ and prints the texts shown. Run with
 * {@code mvn test -Dtest=Start}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Start {
    /** The screen the start runs to: the main screen's home tab, unless -Dstart.until names another. */
    private static final String UNTIL = System.getProperty("start.until", "MainActivity");
    /** The screen opened first: the launcher, unless -Dstart.activity names a class (an explicit Intent). */
    private static final String FIRST = System.getProperty("start.activity");
    /**
     * Directory the numbered PNGs go to; run() creates it before the first shot.
     */
    private final File out = new File("target/start");
    /**
     * Incremented before use in each file name, so the first picture is 01-…, the second 02-…;
     * from 100 on the names get three digits.
     */
    private int shots;

    @Test
    public void run() throws Exception {
        // Started before any activity is created, so it is already up when the first screen is set
        // up.
        TestSupport.server();
        out.mkdirs();
        // Limiting the query to the app's own package keeps other launchers out of the result.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        // The first match is used; an empty result throws here. With start.activity set, the
        // resolved package is kept and only the class name is replaced.
        launch.setClassName(found.get(0).activityInfo.packageName, FIRST != null ? FIRST : found.get(0).activityInfo.name);
        Activity current = open(launch);
        // ShadowDialog.getLatestDialog() keeps returning the same dialog on later steps, so this
        // remembers it to avoid shooting or clicking it twice.
        Dialog answered = null;
        // The step limit ends a run on a screen that never moves on; at one settle per step, that
        // is at most 60 seconds of app time.
        for (int step = 0; step < 60; step++) {
            // Settling first lets the dialog, activity or page caused by the previous action
            // appear before it is looked for.
            settle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog != answered && dialog.isShowing()) {
                shot(dialog.getWindow().getDecorView(), current.getClass().getSimpleName() + "-dialog");
                answered = dialog;
                // Reaching the target with a dialog up ends the run after the dialog's shot,
                // without answering it.
                if (current.getClass().getSimpleName().equals(UNTIL)) {
                    break;
                }
                // Only an AlertDialog with a positive button is clicked; any other dialog falls
                // through to the checks below, and answered keeps it from being handled again.
                if (dialog instanceof AlertDialog && ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE) != null) {
                    ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                    continue;
                }
            }
            // Consumes the recorded intent, so each started activity is followed once.
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null) {
                shot(current.getWindow().getDecorView(), current.getClass().getSimpleName());
                current = open(next);
                continue;
            }
            ViewPager pager = find(current.getWindow().getDecorView(), ViewPager.class);
            if (pager != null && pager.getAdapter() != null) {
                // For an adapter of 3 pages, last is 2: pages 0 and 1 are shot and advanced one
                // per step, and at page 2 the page is tapped.
                int last = pager.getAdapter().getCount() - 1;
                if (pager.getCurrentItem() < last) {
                    shot(current.getWindow().getDecorView(), current.getClass().getSimpleName() + "-page" + pager.getCurrentItem());
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                    continue;
                }
                // Tapping happens only when no activity was started; if nothing clickable is
                // found, the step falls through to the stop check.
                if (shadowOf(current).getNextStartedActivity() == null && tapPage(pager)) {
                    continue;
                }
            }
            // A finishing screen with nothing started has nowhere to go, so the run stops there as
            // well as at the target.
            if (current.isFinishing() || current.getClass().getSimpleName().equals(UNTIL)) {
                break;
            }
        }
        // Shoots wherever the run ended, including when all 60 steps ran out.
        shot(current.getWindow().getDecorView(), current.getClass().getSimpleName());
    }

    /**
     * Loads the class named by the intent's component, so only explicit intents can be followed;
     * an implicit one has no component. setup() takes the activity through create, start and
     * resume before it is returned.
     */
    private Activity open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("== " + type.getName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lets requests answer and timers fire: one second of the app's clock. */
    private void settle() throws InterruptedException {
        // Ten slices of 100 ms make one second of main-looper time; the real 30 ms sleep between
        // slices gives other threads time to post their answers to the looper.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(30);
        }
    }

    /**
     * Takes the pager's last child view as the page and clicks the first clickable view in it. It
     * returns false when there is none or when performClick reports no listener ran.
     */
    private boolean tapPage(ViewPager pager) {
        View page = pager.getChildAt(pager.getChildCount() - 1);
        View clickable = page == null ? null : findClickable(page);
        return clickable != null && clickable.performClick();
    }

    /**
     * Depth-first, parent before children, so a clickable container wins over its contents; only
     * the view's own visibility is checked.
     */
    private View findClickable(View v) {
        if (v.isClickable() && v.getVisibility() == View.VISIBLE) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = findClickable(((ViewGroup) v).getChildAt(i));
                if (c != null) {
                    return c;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first shown match in depth-first order; a hidden match that is a ViewGroup is
     * still searched inside.
     */
    private <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v) && v.isShown()) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    private void shot(View root, String name) throws Exception {
        // A view that hasn't been laid out reports 0, so a 720×1280 canvas is used instead.
        int w = root.getWidth() > 0 ? root.getWidth() : 720;
        int h = root.getHeight() > 0 ? root.getHeight() : 1280;
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File file = new File(out, String.format("%02d-%s.png", ++shots, name));
        try (FileOutputStream o = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        // Prints the file path followed by each shown text, each prefixed by " | ".
        System.out.println("[" + file + "]" + texts);
    }

    private void collect(View v, StringBuilder texts) {
        // Buttons and edit fields are TextViews too, so their labels are collected; empty and
        // hidden texts are skipped.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
            texts.append(" | ").append(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), texts);
            }
        }
    }
}
