/*
 * Drives the dashboard's profile popup end to end: it is opened three times through the page's
 * userProfile action, and each time the newest dialog Robolectric recorded is taken as the popup.
 * The first opening checks the shown user, the placeholder image and the WhatsApp link, then one
 * close control; the second checks the other close control; the third logs out, which must dismiss
 * the popup, sign out of Firebase and start the sign-in screen.
 */
package com.velrorix.entrylpcd;

import static com.velrorix.entrylpcd.DashboardBridgeTest.fromPage;
import static com.velrorix.entrylpcd.DashboardBridgeTest.openDashboard;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.velrorix.entrylpcd.loginpanel.GoogleSignIN;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ui.DashboardBridge;

/** Job 7: the profile popup shows the user, opens WhatsApp and logs out to sign-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfilePopupTest {
    @Test
    public void showsUserOpensWhatsappAndLogsOut() {
        DashboardBridge page = openDashboard();
        fromPage(page::userProfile);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("Asha Rao", ((TextView) popup.findViewById(R.id.profileName)).getText().toString());
        assertEquals("teacher@school.in", ((TextView) popup.findViewById(R.id.profileEmail)).getText().toString());
        assertEquals(R.drawable.profile_placeholder,
                shadowOf(((ImageView) popup.findViewById(R.id.profileImage)).getDrawable()).getCreatedFromResId());
        popup.findViewById(R.id.profileWhatsapp).performClick();
        // getNextStartedActivity removes the intent it returns, so taking the WhatsApp intent here
        // leaves the sign-in intent as the next one read after logout.
        assertTrue(shadowOf(page.activity).getNextStartedActivity().getDataString().startsWith("whatsapp://send?phone=910000000000"));
        popup.findViewById(R.id.profileClose).performClick();
        assertFalse(popup.isShowing());
        // The popup is reopened so that the second close control is tested on a showing dialog.
        fromPage(page::userProfile);
        popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.btnProfileClose).performClick();
        assertFalse(popup.isShowing());

        fromPage(page::userProfile);
        popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.btnLogout).performClick();
        assertFalse(popup.isShowing());
        assertEquals("Logging Out...", ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        Intent login = shadowOf(page.activity).getNextStartedActivity();
        assertEquals(GoogleSignIN.class.getName(), login.getComponent().getClassName());
        // Only the CLEAR_TASK bit is checked, so other flags may also be set on the intent.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
