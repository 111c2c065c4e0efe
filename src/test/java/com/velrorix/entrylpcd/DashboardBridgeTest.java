/*
 * Calls the dashboard page's JavaScript interface from a separate thread, as a WebView does, and
 * checks the result once the UI thread has run. fromPage runs the call and waits for it. It turns
 * any exception on that thread into a test failure, then runs the pending UI work. Each test then
 * checks the screen that was started, a toast, or the newest dialog.
 */
package com.velrorix.entrylpcd;

import static com.velrorix.entrylpcd.DashboardActivityTest.dialog;
import static com.velrorix.entrylpcd.DashboardActivityTest.start;
import static com.velrorix.entrylpcd.DashboardActivityTest.title;
import static com.velrorix.entrylpcd.GoogleSignINTest.map;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ui.DashboardBridge;

/** Job 4: the dashboard page's buttons call the bridge, from the page's own (background) thread. */
@RunWith(RobolectricTestRunner.class)
public class DashboardBridgeTest {
    DashboardActivity dash;
    DashboardBridge page;

    @Before
    public void setUp() {
        page = openDashboard();
        // The bridge keeps the dashboard it belongs to, so the started-screen checks read the
        // intents of that screen.
        dash = page.activity;
    }

    /** A signed-in paid user's dashboard; returns the object its page calls as "Android". */
    static DashboardBridge openDashboard() {
        TestUsers.reset();
        String uid = TestUsers.signIn("42", "teacher@school.in", "Asha Rao");
        TestUsers.write("UserLPCD/" + uid, map("CurrentStatus", "Paid", "Activated", true));
        // The bridge is the object registered on the dashboard's WebView under the name "Android".
        return (DashboardBridge) shadowOf((WebView) start().mainBinding.second).getJavascriptInterface("Android");
    }

    /** Runs a page call on another thread, as the WebView's JavaScript bridge does, then lets the UI thread run. */
    static void fromPage(Runnable call) {
        // A one-element array lets the handler lambda pass the failure back to the test thread.
        Throwable[] failed = new Throwable[1];
        Thread t = new Thread(call);
        // An exception on the worker thread would otherwise never reach JUnit, so it is captured
        // here.
        t.setUncaughtExceptionHandler((th, e) -> failed[0] = e);
        t.start();
        try {
            t.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // A captured failure is thrown again on the test thread so that the test fails.
        if (failed[0] != null) throw new AssertionError(failed[0]);
        // Page calls post their UI work, so the UI thread is run before anything is checked.
        TestUsers.idle();
    }

    String started(Runnable call) {
        fromPage(call);
        Intent i = shadowOf(dash).getNextStartedActivity();
        // An explicit intent gives its short class name, such as ".AboutActivity", and an implicit
        // intent with no component gives its action.
        return i.getComponent() == null ? i.getAction() : i.getComponent().getShortClassName();
    }

    @Test
    public void buttonsOpenTheirScreens() {
        assertEquals(".AboutActivity", started(page::about));
        assertEquals(".StudentImportActivity", started(page::addStudent));
        assertEquals(".CustomLpcdListActivity", started(page::customLpcdList));
        assertEquals(".UpgradeActivity", started(page::extendTrial));
        assertEquals(".EvaluationMarksActivity", started(page::marksEntry));
        assertEquals(".NotificationsActivity", started(page::notification));
        assertEquals(".StudentListActivity", started(page::studentList));
        assertEquals("android.settings.INPUT_METHOD_SETTINGS", started(page::enableKeyboard));
        // Choosing a keyboard is checked only to finish without throwing.
        fromPage(page::selectKeyboard);
    }

    @Test
    public void toastAndComingSoonShowOnTheUiThread() {
        fromPage(() -> page.showToast("Hello from Entry LPCD"));
        assertEquals("Hello from Entry LPCD", ShadowToast.getTextOfLatestToast());
        fromPage(page::bulkEntry);
        assertEquals("Coming Soon 📦", title());
    }

    @Test
    public void checkUpdateOffersNewerVersionOrSaysNoInternet() {
        // No version has been written, so the check offers nothing.
        fromPage(page::checkUpdate);
        assertNull(ShadowDialog.getLatestDialog());
        TestUsers.write("", map("Version", 9));
        fromPage(page::checkUpdate);
        assertEquals("Update Available", title());
        ConnectivityManager cm = (ConnectivityManager) dash.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With the network removed, the same call gives the No Internet dialog instead.
        shadowOf(cm).setActiveNetworkInfo(null);
        fromPage(page::checkUpdate);
        assertEquals("No Internet", title());
    }
}
