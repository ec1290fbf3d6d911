/*
 * Tests the shared web screen, built with an ActivityController so that tearDown can destroy it
 * after each test. open gives every launch a copyurl extra and merges the test's own extras, and
 * loaded URLs gain a u=1001 parameter. The tests drive, through ShadowWebView, the WebViewClient
 * the screen installed. They cover history buttons, a buy link that reveals the share button once
 * it carries a u parameter, the join button that hands off to login, and an apk link passed to the
 * system.
 */
package com.cafe.gm.main.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.cafe.gm.R;
import com.cafe.gm.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class CommWebviewActivityTest {
    /**
     * Every test must call open, because tearDown destroys this controller unconditionally.
     */
    private ActivityController<CommWebviewActivity> controller;

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.loginTestUser();
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    private CommWebviewActivity open(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommWebviewActivity.class)
                .putExtra("copyurl", "http://web.example/a.aspx?x=1").putExtras(extras);
        controller = Robolectric.buildActivity(CommWebviewActivity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void backForwardAndReloadActOnThePage() {
        CommWebviewActivity page = open(new Intent());
        WebView web = page.mLoginWeb;
        ShadowWebView shadow = shadowOf(web);
        // The first load already has the parameter appended: x=1 becomes x=1&u=1001.
        assertEquals("http://web.example/a.aspx?x=1&u=1001", shadow.getLastLoadedUrl());
        // the engine: both pages in its history, the second one loading in full
        shadow.pushEntryToHistory("http://web.example/a.aspx?x=1&u=1001");
        shadow.pushEntryToHistory("http://web.example/b.aspx");
        shadow.performSuccessfulPageLoadClientCallbacks();
        // Simulates a link tap inside the page, then idles the main looper so that posted work
        // runs before the loaded URL is checked.
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, "http://web.example/b.aspx");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://web.example/b.aspx", shadow.getLastLoadedUrl());
        // Once there is a page to go back to, the back button's image must come from a particular
        // drawable resource.
        assertEquals(2130837548, shadowOf(((ImageView) page.findViewById(R.id.common_goback)).getDrawable()).getCreatedFromResId());

        page.findViewById(R.id.common_goback).performClick();
        // Each button maps to one WebView call counted by the shadow, and getOriginalUrl follows
        // the pushed history entries.
        assertEquals(1, shadow.getGoBackInvocations());
        assertEquals("http://web.example/a.aspx?x=1&u=1001", web.getOriginalUrl());
        page.findViewById(R.id.common_forward).performClick();
        assertEquals(1, shadow.getGoForwardInvocations());
        assertEquals("http://web.example/b.aspx", web.getOriginalUrl());
        page.findViewById(R.id.common_reload).performClick();
        assertEquals(1, shadow.getReloadInvocations());
    }

    @Test
    public void aBuyLinkShowsTheShareButton() {
        CommWebviewActivity page = open(new Intent().putExtra("isShare", false));
        View shareButton = page.mTitleHeaderBar.getRightViewContainer();
        assertEquals(View.GONE, shareButton.getVisibility());
        WebView web = page.mLoginWeb;
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://shop.example/buy.aspx?a=1&p=42");
        // A buy link without a u parameter is loaded as-is and leaves the share button hidden.
        assertEquals(View.GONE, shareButton.getVisibility());
        assertEquals("http://shop.example/buy.aspx?a=1&p=42", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://shop.example/buy.aspx?a=1&p=42&u=7");
        // With a u parameter the share button appears, p=42 becomes contentid, and u=7 is
        // rewritten to u=1001 before the page loads.
        assertEquals(View.VISIBLE, shareButton.getVisibility());
        assertEquals("42", page.contentid);
        assertEquals("http://shop.example/buy.aspx?a=1&p=42&u=1001", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void theJoinButtonOpensTheLoginForMarketingActivities() {
        CommWebviewActivity page = open(new Intent().putExtra("showJoinBtn", true));
        View join = page.findViewById(R.id.price_iv);
        assertEquals(View.VISIBLE, join.getVisibility());
        join.performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(OtherLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ACTION_MarketingActivities", next.getStringExtra("action"));
        // After starting login with the marketing action, the screen closes itself.
        assertTrue(page.isFinishing());
    }

    @Test
    public void anApkLinkIsHandedToTheSystem() {
        CommWebviewActivity page = open(new Intent());
        WebView web = page.mLoginWeb;
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://dl.example/app.apk");
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("http://dl.example/app.apk", next.getDataString());
        // The apk link is not loaded into the page, so the last loaded URL is still the start
        // page.
        assertEquals("http://web.example/a.aspx?x=1&u=1001", shadowOf(web).getLastLoadedUrl());
    }
}
