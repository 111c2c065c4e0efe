/*
 * Calls the page's logout bridge method twice and answers the confirmation dialog, first with No
 * and then with Yes. The dialog and title helpers come from DashboardActivityTest. Only Yes may
 * sign the user out of FirebaseAuth and finish the dashboard.
 */
package com.velrorix.entrylpcd;

import static com.velrorix.entrylpcd.DashboardActivityTest.dialog;
import static com.velrorix.entrylpcd.DashboardActivityTest.title;
import static com.velrorix.entrylpcd.DashboardBridgeTest.fromPage;
import static com.velrorix.entrylpcd.DashboardBridgeTest.openDashboard;
import static com.velrorix.entrylpcd.GoogleSignINTest.press;
import static org.junit.Assert.*;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.DashboardBridge;

/** Job 8: logout from the page asks first; Yes signs out and closes, No dismisses. */
@RunWith(RobolectricTestRunner.class)
public class LogoutDialogTest {
    @Test
    public void yesSignsOutAndClosesNoDismisses() {
        DashboardBridge page = openDashboard();
        fromPage(page::logout);
        assertEquals("Logout", title());
        // No must only dismiss the dialog: the user stays signed in and the dashboard activity
        // keeps running.
        press(dialog(), AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog().isShowing());
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
        assertFalse(page.activity.isFinishing());
        fromPage(page::logout);
        // The dialog is raised again because pressing No closed the first one.
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(page.activity.isFinishing());
    }
}
