/*
 * Drives the Google sign-in screen end to end with made-up picker results and the test database
 * behind TestUsers. signIn() takes a fresh screen through the button press, the progress dialog,
 * the picker request and its result. Each test then only inspects what followed: the next activity
 * started, the dialog shown, or the record written. The record under UserLPCD/<uid> decides where
 * a returning user goes, so tests seed it with existing() and sign in again. setUp resets
 * TestUsers before every test.
 */
package com.velrorix.entrylpcd;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.auth.FirebaseAuth;
import com.velrorix.entrylpcd.loginpanel.GoogleSignIN;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** Job 2: Google sign-in from the sign-in screen. */
@RunWith(RobolectricTestRunner.class)
public class GoogleSignINTest {
    @Before
    public void setUp() {
        TestUsers.reset();
    }

    /**
     * Builds a map from alternating key and value arguments, so map("a", 1, "b", 2) gives {a=1,
     * b=2}. A repeated key keeps its later value. An odd argument count fails with
     * ArrayIndexOutOfBoundsException on the last key, and a non-String key fails the cast.
     */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** An existing user's record, written while signed out. */
    static void existing(Object... record) {
        // TestUsers.signIn returns the uid, which forms the record path. Signing out right after
        // leaves the record in place, so the next Google sign-in meets an existing user.
        TestUsers.write("UserLPCD/" + TestUsers.signIn("7", "old@school.in", "Old User"), map(record));
        FirebaseAuth.getInstance().signOut();
    }

    /** Presses the sign-in button (progress dialog up) and answers the Google picker with this result, carrying what was asked for. */
    static GoogleSignIN signIn(Intent result) {
        GoogleSignIN screen = Robolectric.buildActivity(GoogleSignIN.class).setup().get();
        // The click runs first, then posted work is idled, so the progress dialog and the picker
        // request both exist before any result arrives.
        screen.findViewById(R.id.btnGoogleSignIn).performClick();
        TestUsers.idle();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        Intent picker = shadowOf(screen).getNextStartedActivity();
        // The picker must have been started for a result with request code 9001. receiveResult
        // pairs the answer with that started intent.
        assertEquals(9001, shadowOf(screen).getNextStartedActivityForResult().requestCode);
        // putExtras copies the picker intent's extras into the result, so the screen gets back
        // what it asked for along with the chosen account.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, result.putExtras(picker));
        TestUsers.idle();
        // Once the result is handled, the progress dialog must be gone, whatever the outcome.
        assertFalse(progress.isShowing());
        return screen;
    }

    /**
     * Clicks a dialog button, then runs the work it posted, so its effects can be checked at once.
     */
    static void press(AlertDialog d, int button) {
        d.getButton(button).performClick();
        TestUsers.idle();
    }

    /**
     * Returns the class name of the next started activity, or null if none was started. Each call
     * takes one intent off the shadow's started-activity queue.
     */
    static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void newUserSignsInStartsTrialAndReachesDashboard() {
        // No record exists for this uid, so this sign-in is a first sign-in.
        GoogleSignIN screen = signIn(TestUsers.pickedAccount("7", "new@school.in", "Ravi Kumar"));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Ravi Kumar", next.getStringExtra("userName"));
        assertEquals("new@school.in", next.getStringExtra("userEmail"));
        assertEquals("", next.getStringExtra("userPhoto"));
        assertTrue(screen.isFinishing());
        Map<?, ?> record = (Map<?, ?>) TestUsers.read("UserLPCD/" + FirebaseAuth.getInstance().getUid());
        assertEquals("Trial", record.get("CurrentStatus"));
        assertEquals(true, record.get("Activated"));
        assertNotNull(record.get("TrialEnd"));
        assertEquals("Google", record.get("LoginMethod"));
        // Counting shown dialogs before building the dashboard proves that opening it for a fresh
        // trial adds no dialog.
        int dialogs = ShadowDialog.getShownDialogs().size();
        DashboardActivity dash = Robolectric.buildActivity(DashboardActivity.class, next).setup().get();
        TestUsers.idle();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        // The dashboard must pass the stored trial start and end into the page's script. The
        // expected call is therefore built from the record just written.
        assertEquals("javascript:updateTrial('Trial','" + record.get("TrialStart") + "','" + record.get("TrialEnd") + "','Ravi Kumar')",
                DashboardActivityTest.pageFinished(dash).getLastEvaluatedJavascript());
    }

    @Test
    public void expiredTrialShowsSupportAndExitButPaidUserGetsIn() {
        // A trial end far in the past must stop the user at a dialog, with no next activity
        // started.
        existing("CurrentStatus", "Trial", "TrialEnd", "01-01-2020", "Activated", true);
        GoogleSignIN screen = signIn(TestUsers.pickedAccount("7", "old@school.in", "Old User"));
        AlertDialog expired = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(expired.isShowing());
        assertNull(shadowOf(screen).getNextStartedActivity());
        // The positive button starts a support chat intent and leaves the same dialog up, so the
        // negative button can be pressed on it next.
        press(expired, AlertDialog.BUTTON_POSITIVE);
        Intent support = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.whatsapp", support.getPackage());
        assertTrue(support.getDataString().startsWith("https://wa.me/"));
        // The negative button signs the user out and finishes the screen.
        press(expired, AlertDialog.BUTTON_NEGATIVE);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(screen.isFinishing());
        // With the record rewritten to hold a trial end of today and no status, the user is still
        // not let in.
        existing("TrialEnd", MyKeyboardServiceTest.day(0));
        assertNull(next(signIn(TestUsers.pickedAccount("7", "old@school.in", "Old User"))));

        // A Paid status lets the user in. So does a Trial status whose Subscription ExpiryDate is
        // one day (86,400,000 ms) after now.
        existing("CurrentStatus", "Paid");
        assertEquals(DashboardActivity.class.getName(), next(signIn(TestUsers.pickedAccount("7", "old@school.in", "Old User"))));
        existing("CurrentStatus", "Trial", "Subscription", map("ExpiryDate", System.currentTimeMillis() + 86_400_000L));
        assertEquals(DashboardActivity.class.getName(), next(signIn(TestUsers.pickedAccount("7", "old@school.in", "Old User"))));
    }

    @Test
    public void failedSignInShowsReasonAndProgressTimesOut() {
        // An empty result intent carries no account. The screen must therefore report a cancelled
        // sign-in, start nothing, and leave nobody signed in.
        GoogleSignIN screen = signIn(new Intent());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Sign-in cancelled"));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        screen.findViewById(R.id.btnGoogleSignIn).performClick();
        TestUsers.idle();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // No picker result is ever delivered here. Advancing the main looper by 30 seconds must
        // still let the progress dialog close itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(progress.isShowing());
    }

    @Test
    public void newerVersionInDatabaseOffersUpdate() {
        GoogleSignIN screen = Robolectric.buildActivity(GoogleSignIN.class).setup().get();
        TestUsers.idle();
        // Without a Version value in the database, the screen shows no dialog.
        assertNull(ShadowDialog.getLatestDialog());
        // The empty path writes Version 2 at the database root. The next screen then offers an
        // update, whose positive button opens a link carrying the app's package id.
        TestUsers.write("", map("Version", 2));
        screen = Robolectric.buildActivity(GoogleSignIN.class).setup().get();
        TestUsers.idle();
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        press(update, AlertDialog.BUTTON_POSITIVE);
        assertTrue(shadowOf(screen).getNextStartedActivity().getDataString().contains("id=com.velrorix.entrylpcd"));
    }
}
