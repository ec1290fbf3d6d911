/*
 * Opens WebViewActivity with article extras and checks three things: it loads open_url, it shows
 * the title, and its share button starts ShareViewActivity. In that share intent, share_url
 * becomes url, while title, desc and image keep their names.
 */
package com.cafe.gm.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.cafe.gm.R;
import com.cafe.gm.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    private static final String ARTICLE = "http://www.feed.example:9001/article/3.html";

    @Test
    public void showsTheArticleAndSharesItsShareUrl() {
        TestSupport.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("title", "来包辣条").putExtra("desc", "城市夜跑指南")
                .putExtra("image", "http://www.feed.example:9001/img/a3.png")
                .putExtra("share_url", ARTICLE + "?from=share").putExtra("open_url", ARTICLE);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // Here open_url and share_url differ only by their query, so this tells which one the
        // WebView was given.
        assertEquals(ARTICLE, shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("来包辣条", ((TextView) activity.findViewById(R.id.webview_title)).getText().toString());

        activity.findViewById(R.id.webview_share).performClick();
        // Reads the intent the click started without running ShareViewActivity.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareViewActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("来包辣条", share.getStringExtra("title"));
        assertEquals("城市夜跑指南", share.getStringExtra("desc"));
        assertEquals("http://www.feed.example:9001/img/a3.png", share.getStringExtra("image"));
        assertEquals(ARTICLE + "?from=share", share.getStringExtra("url"));
    }
}
