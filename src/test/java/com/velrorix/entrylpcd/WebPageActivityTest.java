/*
 * Checks that About, Notifications and the extend-trial screen each load their bundled HTML asset
 * in the binding's WebView, showing the loader while the page loads. About and Notifications are
 * opened through the dashboard's actions and their intents are checked; the extend-trial screen is
 * built directly.
 */
package com.velrorix.entrylpcd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.ui.DashboardBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;

/** Job 20: About, Notifications and the extend-trial page show their asset page, the loader until it is loaded. */
@RunWith(RobolectricTestRunner.class)
public class WebPageActivityTest {

    /** Loads the page as the WebView would and checks the loader/content at each step. */
    static void showsPage(WebPageActivity page, String asset) throws Exception {
        WebView web = page.binding.contentView;
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals("file:///android_asset/" + asset, url);
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(asset)) {
            // read returns -1 at the end of a stream, so a first byte above 0 proves the asset
            // exists and is not empty.
            assertTrue(in.read() > 0);
        }
        // The shadow WebView only records the URL and does not load it, so the test calls the
        // client's start and finish callbacks itself.
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, url, null);
        assertEquals(View.VISIBLE, page.binding.loadingView.getVisibility());
        // While loading, the content is INVISIBLE, keeping its layout space, and on finish the
        // loader goes GONE.
        assertEquals(View.INVISIBLE, web.getVisibility());
        client.onPageFinished(web, url);
        assertEquals(View.GONE, page.binding.loadingView.getVisibility());
        assertEquals(View.VISIBLE, web.getVisibility());
    }

    @Test
    public void pagesOpenedFromTheDashboardShowTheirContent() throws Exception {
        TestUsers.reset();
        DashboardActivity dash = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        DashboardBridge bridge = new DashboardBridge(dash);
        bridge.about();
        // Each intent is taken right after its action, since getNextStartedActivity removes the
        // one it returns.
        Intent about = shadowOf(dash).getNextStartedActivity();
        bridge.notification();
        Intent notes = shadowOf(dash).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        assertEquals(NotificationsActivity.class.getName(), notes.getComponent().getClassName());
        showsPage(Robolectric.buildActivity(AboutActivity.class, about).setup().get(), "about.html");
        showsPage(Robolectric.buildActivity(NotificationsActivity.class, notes).setup().get(), "notifications.html");
        showsPage(Robolectric.buildActivity(ExtendTrialProgram.class).setup().get(), "extend_trial.html");
    }
}
