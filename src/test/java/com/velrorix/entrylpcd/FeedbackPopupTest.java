/*
 * Opens the feedback popup from the dashboard page on a background thread, as the page would. The
 * tests then type text and press Submit. Text that fails a check is refused with a toast naming
 * the reason, and the popup stays open. Accepted text is cleaned and saved with the user's name,
 * email and a formatted date, under Feedback, then the uid, then the time in milliseconds. The
 * popup then closes.
 */
package com.velrorix.entrylpcd;

import static com.velrorix.entrylpcd.DashboardBridgeTest.fromPage;
import static com.velrorix.entrylpcd.DashboardBridgeTest.openDashboard;
import static org.junit.Assert.*;

import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import app.ui.DashboardBridge;

/** Job 5: the feedback popup validates, then saves under Feedback/uid/millis. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackPopupTest {
    DashboardBridge page;
    AlertDialog popup;

    @Before
    public void setUp() {
        page = openDashboard();
        // The name holds quote marks, so the test can check that they are removed before saving.
        page.activity.userName = "Asha 'R' Rao";
        fromPage(page::feedback);
        popup = (AlertDialog) ShadowDialog.getLatestDialog();
    }

    String submit(String text) {
        ((EditText) popup.findViewById(R.id.inputFeedback)).setText(text);
        popup.findViewById(R.id.btnSubmit).performClick();
        // The save goes through the database helper, so queued work is run before the toast is
        // read.
        TestUsers.idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void goodFeedbackIsSavedSanitizedAndPopupCloses() {
        assertTrue(submit("Tom & Jerry \"rocks\" my subscription description").startsWith("Thank you"));
        assertFalse(popup.isShowing());
        Map<?, ?> byTime = (Map<?, ?>) TestUsers.read("Feedback/" + FirebaseAuth.getInstance().getUid());
        assertEquals(1, byTime.size());
        // The single child key is the submit time in milliseconds, stored as a string.
        long key = Long.parseLong((String) byTime.keySet().iterator().next());
        // A generous 60-second window allows for the time between saving and checking.
        assertTrue(Math.abs(System.currentTimeMillis() - key) < 60_000);
        Map<?, ?> entry = (Map<?, ?>) byTime.values().iterator().next();
        // Quote marks are stripped from the name.
        assertEquals("Asha R Rao", entry.get("name"));
        assertEquals("teacher@school.in", entry.get("email"));
        // The ampersand and the double quotes are removed from the message; the spaces around the
        // ampersand stay, which leaves two spaces.
        assertEquals("Tom  Jerry rocks my subscription description", entry.get("message"));
        // The date has the form dd-MM-yyyy HH:mm, with digits only.
        assertTrue(((String) entry.get("date")).matches("\\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d"));
    }

    @Test
    public void badFeedbackIsRefusedWithItsReason() {
        assertEquals("Please write something.", submit("   "));
        // Four characters is one short of the five-character minimum.
        assertEquals("Feedback must be at least 5 characters.", submit("good"));
        // 501 characters is one over the 500-character limit.
        assertEquals("Feedback too long (max 500 characters).", submit(new String(new char[501]).replace('\0', 'a')));
        assertEquals("Invalid content detected. Please remove HTML code.", submit("nice <b>app</b>"));
        // The plain word "script" is refused just as an HTML tag is.
        assertEquals("Invalid content detected. Please remove HTML code.", submit("runs a script here"));
        assertEquals("Links are not allowed in feedback.", submit("see https://spam.example"));
        // Each refused submission leaves the popup open.
        assertTrue(popup.isShowing());
        FirebaseAuth.getInstance().signOut();
        // The refusal message names the missing user.
        assertEquals("Error: User not logged in", submit("Great app, thanks"));
        // No refused submission has written anything under Feedback.
        assertNull(TestUsers.read("Feedback"));
        popup.findViewById(R.id.btnCancel).performClick();
        assertFalse(popup.isShowing());
    }
}
