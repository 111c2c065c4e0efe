/*
 * Opens the dashboard page, calls its helpSupport bridge method, and clicks each contact row of
 * the popup, checking the intent that row starts. Clicking rows must not close the popup. The
 * popup is opened a second time so that each of its two close controls is tested on an open
 * dialog.
 */
package com.velrorix.entrylpcd;

import static com.velrorix.entrylpcd.DashboardBridgeTest.fromPage;
import static com.velrorix.entrylpcd.DashboardBridgeTest.openDashboard;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.ui.DashboardBridge;

/** Job 6: the help & support popup opens email, dialer, website and WhatsApp from the texts it shows. */
@RunWith(RobolectricTestRunner.class)
public class HelpSupportPopupTest {
    @Test
    public void rowsStartContactIntentsAndBothControlsClose() {
        DashboardBridge page = openDashboard();
        fromPage(page::helpSupport);
        Dialog popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.layoutEmail).performClick();
        // The email row wraps its SENDTO intent inside the started intent, so the inner one is
        // read from EXTRA_INTENT. The other rows start their intents directly.
        Intent email = shadowOf(page.activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:support@example.com", email.getDataString());
        popup.findViewById(R.id.layoutPhone).performClick();
        Intent dial = shadowOf(page.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+91 00000 00000", dial.getDataString());
        popup.findViewById(R.id.layoutWebsite).performClick();
        assertEquals("https://example.com", shadowOf(page.activity).getNextStartedActivity().getDataString());
        popup.findViewById(R.id.layoutWhatsapp).performClick();
        assertTrue(shadowOf(page.activity).getNextStartedActivity().getDataString().startsWith("whatsapp://send?phone=910000000000&text="));
        // Starting all four contact activities has left the popup open.
        assertTrue(popup.isShowing());
        popup.findViewById(R.id.helpClose).performClick();
        assertFalse(popup.isShowing());
        // The first popup is already closed, so a new one is needed to try the other close
        // control.
        fromPage(page::helpSupport);
        popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.btnCloseHelp).performClick();
        assertFalse(popup.isShowing());
    }
}
