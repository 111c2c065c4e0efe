/*
 * Starts the dashboard for one signed-in user whose account record is written beforehand. The
 * tests then check what the screen does with that record. Start-up seeds option lists once, reads
 * the plan and role, and loads a local page. Once the page finishes loading, the screen runs a
 * script that shows or hides the trial banner. Blocking dialogs cover an account that is not
 * activated, an expired trial, a newer app version, no network, and leaving with back. A button
 * press on each dialog decides whether the screen starts another screen, signs out, or finishes.
 */
package com.velrorix.entrylpcd;

import static com.velrorix.entrylpcd.GoogleSignINTest.map;
import static com.velrorix.entrylpcd.GoogleSignINTest.press;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import app.ui.DashboardBridge;
import data.EntryRepository;

/** Job 3: the dashboard start (tests begin behind the signature check, which finishes the screen). */
@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {
    String uid;

    @Before
    public void setUp() {
        TestUsers.reset();
        // The sign-in helper returns the uid, which record() then uses as the key for the account
        // record.
        uid = TestUsers.signIn("42", "teacher@school.in", "Asha Rao");
    }

    void record(Object... kv) {
        // Arguments alternate key and value, and are stored under UserLPCD/uid.
        TestUsers.write("UserLPCD/" + uid, map(kv));
    }

    /** Starts the dashboard as sign-in does, lets its reads answer and clears the signature check's finish. */
    static DashboardActivity start() {
        Intent i = new Intent().putExtra("userName", "Asha Rao").putExtra("userEmail", "teacher@school.in").putExtra("userPhoto", "");
        DashboardActivity d = Robolectric.buildActivity(DashboardActivity.class, i).setup().get();
        // The screen's database reads are answered before the test checks any state.
        TestUsers.idle();
        shadowOf(d).resetIsFinishing();
        return d;
    }

    static ShadowWebView pageFinished(DashboardActivity d) {
        // The second member of the binding is the WebView that shows the dashboard page.
        WebView web = (WebView) d.mainBinding.second;
        ShadowWebView sw = shadowOf(web);
        // Robolectric does not load the page, so the finish callback is fired by hand; this is
        // what makes the screen run its banner script.
        sw.getWebViewClient().onPageFinished(web, sw.getLastLoadedUrl());
        return sw;
    }

    static String title() {
        // The title is read through the appcompat alert's title view, because the dialog is an
        // androidx AlertDialog.
        return ((TextView) dialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void trialUserGetsSeededValuesPageAndTrialBanner() {
        record("CurrentStatus", "Trial", "Activated", true, "TrialStart", "01-01-2020", "TrialEnd", "01-01-2099",
                "Plan", "Trial", "Role", "Teacher", "LastLogin", 5L);
        DashboardActivity d = start();
        // A repository built on the screen reads the lists seeded at start-up: 10 POI, 23 AOI and
        // 5 SLD values.
        EntryRepository repo = new EntryRepository(d);
        assertEquals(10, repo.getOptions("POI").size());
        assertEquals(23, repo.getOptions("AOI").size());
        assertEquals(5, repo.getOptions("SLD").size());
        ShadowWebView sw = pageFinished(d);
        assertEquals("file:///android_asset/dashboard.html", sw.getLastLoadedUrl());
        assertTrue(sw.getJavascriptInterface("Android") instanceof DashboardBridge);
        // The trial banner script gets the plan, trial start, trial end and user name, in that
        // order.
        assertEquals("javascript:updateTrial('Trial','01-01-2020','01-01-2099','Asha Rao')", sw.getLastEvaluatedJavascript());
        assertEquals("Trial", d.userPlan);
        assertEquals("Teacher", d.userRole);
        assertEquals(5L, d.lastSyncTime);
        assertNull(ShadowDialog.getLatestDialog());
        // Starting the screen again does not seed a second time, so POI still holds 10.
        start();
        assertEquals(10, repo.getOptions("POI").size());
    }

    @Test
    public void paidUserHasNoTrialBanner() {
        record("CurrentStatus", "Paid", "Activated", true, "TrialEnd", "01-01-2020");
        DashboardActivity d = start();
        assertEquals("Paid", d.accountType);
        // For a paid account the script hides the banner, even though its TrialEnd date has
        // passed.
        assertEquals("javascript:hideTrial()", pageFinished(d).getLastEvaluatedJavascript());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void notActivatedAndExpiredAccountsAskToUpgrade() {
        record("CurrentStatus", "Trial", "Activated", false, "TrialEnd", "01-01-2099");
        DashboardActivity d = start();
        assertEquals("Upgrade Account Required", title());
        // Upgrade starts the upgrade screen but leaves the dashboard open.
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        Intent upgrade = shadowOf(d).getNextStartedActivity();
        assertEquals(UpgradeActivity.class.getName(), upgrade.getComponent().getClassName());
        assertFalse(d.isFinishing());
        // The other button signs out and finishes the screen.
        press(dialog(), AlertDialog.BUTTON_NEGATIVE);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(d.isFinishing());

        // The previous case signed the user out, so the user signs in again before the next record
        // is written.
        uid = TestUsers.signIn("42", "teacher@school.in", "Asha Rao");
        // A trial that ends today already counts as expired.
        record("Activated", true, "TrialEnd", MyKeyboardServiceTest.day(0));
        d = start();
        assertEquals("⛔ Trial Expired", title());
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(UpgradeActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
        // With an expired trial, even the upgrade button finishes the dashboard.
        assertTrue(d.isFinishing());
        d = start();
        press(dialog(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(d.isFinishing());
        // The negative choice finishes the screen without starting anything.
        assertNull(shadowOf(d).getNextStartedActivity());
    }

    @Test
    public void newerVersionIsOfferedOnce() {
        record("CurrentStatus", "Paid", "Activated", true);
        // The version is written at the database root, the path given as an empty string; version
        // 1 brings no dialog, while version 3 brings one.
        TestUsers.write("", map("Version", 1));
        start();
        assertNull(ShadowDialog.getLatestDialog());
        TestUsers.write("", map("Version", 3));
        DashboardActivity d = start();
        assertEquals("Update Available", title());
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("https://play.google.com/store/apps/details?id=com.velrorix.entrylpcd",
                shadowOf(d).getNextStartedActivity().getDataString());
        // Only the update dialog has been shown, so nothing else asked a question.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void noInternetOffersRetryAndExit() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network makes the start-up check show its No Internet dialog.
        shadowOf(cm).setActiveNetworkInfo(null);
        DashboardActivity d = start();
        assertEquals("No Internet", title());
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        // Retry destroys this screen, and by then two dialogs have been shown in all.
        assertTrue(d.isDestroyed());
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        d = start();
        press(dialog(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(d.isFinishing());
    }

    @Test
    public void backAsksBeforeLeaving() {
        record("CurrentStatus", "Paid", "Activated", true);
        DashboardActivity d = start();
        // Back goes through the dispatcher, so the screen's back callback asks before leaving.
        d.getOnBackPressedDispatcher().onBackPressed();
        assertEquals("Exit", title());
        press(dialog(), AlertDialog.BUTTON_NEGATIVE);
        // The negative answer only closes the dialog and keeps the screen open.
        assertFalse(dialog().isShowing());
        assertFalse(d.isFinishing());
        d.getOnBackPressedDispatcher().onBackPressed();
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(d.isFinishing());
    }
}
