/*
 * Tests the upgrade screen reached from the dashboard's Extend Trial action, with a user signed in
 * before each test. Plan boxes switch the selected product id and background; Buy Now and Restore
 * show dialogs that say payments are off, and Buy Now offers a WhatsApp message carrying the user
 * and plan. Purchases are fed straight into the purchases listener the screen gave its billing
 * client, and the user's node is read back to see what a purchase saved.
 */
package com.velrorix.entrylpcd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.ui.DashboardBridge;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.Map;

/** Job 19: the upgrade screen's plans, Buy Now / Restore dialogs, billing connection and a completed purchase. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeActivityTest {
    String uid;

    @Before
    public void setUp() {
        TestUsers.reset();
        uid = TestUsers.signIn("42", "teacher@school.in", "Asha Rao");
    }

    /** Opened as the dashboard page's Extend Trial button opens it. */
    UpgradeActivity open() {
        // The dashboard is built only to fire its Extend Trial action; the intent it starts builds
        // the upgrade screen, and the idle lets the billing connection report before the test
        // looks.
        DashboardActivity dash = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        new DashboardBridge(dash).extendTrial();
        Intent next = shadowOf(dash).getNextStartedActivity();
        assertEquals(UpgradeActivity.class.getName(), next.getComponent().getClassName());
        UpgradeActivity a = Robolectric.buildActivity(UpgradeActivity.class, next).setup().get();
        TestUsers.idle();
        return a;
    }

    static int bg(View box) {
        // The resource id the background drawable was inflated from, which tells plan_selected_bg
        // from plan_default_bg.
        return shadowOf(box.getBackground()).getCreatedFromResId();
    }

    static AlertDialog clickForDialog(View button, String title, String message) {
        button.performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(title, ((TextView) d.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertTrue(((TextView) d.findViewById(android.R.id.message)).getText().toString().contains(message));
        return d;
    }

    /** Handed in by the test, as Play would after a payment: the only paid purchase anywhere. */
    static Purchase purchase(int state, boolean acknowledged) throws JSONException {
        // The JSON always names the monthly product, whatever plan the test picked; only the state
        // and the acknowledged flag vary.
        return new Purchase("{\"productId\":\"entry_lpcd_monthly\",\"purchaseToken\":\"tok-1\",\"purchaseState\":" + state
                + ",\"acknowledged\":" + acknowledged + "}", "sig");
    }

    @Test
    public void plansDialogsAndUnpaidBilling() {
        UpgradeActivity a = open();
        // The billing connection has already reported ready, and the yearly plan starts selected.
        assertEquals("Billing Ready", ShadowToast.getTextOfLatestToast());
        assertEquals("entry_lpcd_yearly", a.defaultProductId);
        assertEquals(R.drawable.plan_selected_bg, bg(a.yearlyBox));
        assertEquals(R.drawable.plan_default_bg, bg(a.monthlyBox));

        // Each click selects its box and resets the box selected before it; the sequence ends back
        // on yearly, which the WhatsApp text then names.
        a.monthlyBox.performClick();
        assertEquals("entry_lpcd_monthly", a.defaultProductId);
        assertEquals(R.drawable.plan_selected_bg, bg(a.monthlyBox));
        assertEquals(R.drawable.plan_default_bg, bg(a.yearlyBox));
        a.bundleBox.performClick();
        assertEquals("entry_lpcd_bundle", a.defaultProductId);
        assertEquals(R.drawable.plan_selected_bg, bg(a.bundleBox));
        assertEquals(R.drawable.plan_default_bg, bg(a.monthlyBox));
        a.yearlyBox.performClick();
        assertEquals("entry_lpcd_yearly", a.defaultProductId);
        assertEquals(R.drawable.plan_selected_bg, bg(a.yearlyBox));
        assertEquals(R.drawable.plan_default_bg, bg(a.bundleBox));

        AlertDialog buy = clickForDialog(a.buyNowButton, "Thank You 😊", "Payment system is not enabled yet");
        assertEquals("Close", buy.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        assertEquals("WhatsApp", buy.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        buy.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestUsers.idle();
        // The WhatsApp intent targets com.whatsapp with a wa.me link whose text query carries the
        // name, email and selected plan.
        Intent wa = shadowOf(a).getNextStartedActivity();
        assertEquals("com.whatsapp", wa.getPackage());
        String text = wa.getData().getQueryParameter("text");
        assertTrue(wa.getDataString().startsWith("https://wa.me/"));
        assertTrue(text, text.contains("Name: Asha Rao") && text.contains("Email: teacher@school.in")
                && text.contains("Selected Plan: entry_lpcd_yearly"));

        buy = clickForDialog(a.buyNowButton, "Thank You 😊", "Contact");
        // Close only dismisses; the Restore dialog's OK is then checked to do the same.
        buy.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestUsers.idle();
        assertFalse(buy.isShowing());

        AlertDialog restore = clickForDialog(a.restoreButton, "Feature Not Available", "not accepting payments");
        assertEquals("OK", restore.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        restore.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestUsers.idle();
        assertFalse(restore.isShowing());
        // Unpaid: nothing was written to the user's subscription and the screen stays.
        assertNull(TestUsers.read("UserLPCD/" + uid + "/Subscription"));
        assertFalse(a.isFinishing());
    }

    @Test
    public void whatsAppMissingShowsToast() {
        UpgradeActivity a = open();
        // With activity checking on, starting an intent that no installed activity handles throws
        // ActivityNotFoundException, so the WhatsApp intent fails as on a device without WhatsApp.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        a.buyNowButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestUsers.idle();
        assertEquals("WhatsApp not installed!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** The purchases listener that the screen handed to its billing client, which Play calls with a purchase. */
    static PurchasesUpdatedListener registered(UpgradeActivity a) {
        // Reads the billing client's private listener field by reflection, so the test can call it
        // the way Play would.
        return ReflectionHelpers.getField(a.billingClient, "listener");
    }

    @Test
    public void completedPurchaseIsAcknowledgedSavedAndOpensDashboard() throws JSONException {
        UpgradeActivity a = open();
        a.monthlyBox.performClick();
        long before = System.currentTimeMillis();
        // Response code 0 is the billing library's OK, and the purchase has state 0 and is not yet
        // acknowledged.
        registered(a).onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(),
                Collections.singletonList(purchase(0, false)));
        TestUsers.idle();
        @SuppressWarnings("unchecked")
        Map<String, Object> sub = (Map<String, Object>) TestUsers.read("UserLPCD/" + uid + "/Subscription");
        assertEquals("MONTHLY", sub.get("Type"));
        assertEquals("entry_lpcd_monthly", sub.get("ProductID"));
        assertEquals(29L, ((Number) sub.get("Price")).longValue());
        long expiry = ((Number) sub.get("ExpiryDate")).longValue();
        // The expiry must fall from before + 30 days up to but not including before + 31 days,
        // that is at least 2,592,000,000 ms and under 2,678,400,000 ms after the clock reading
        // taken before the purchase.
        assertTrue(expiry >= before + 30L * 24 * 3600 * 1000 && expiry < before + 31L * 24 * 3600 * 1000);
        assertEquals("active", TestUsers.read("UserLPCD/" + uid + "/AccountStatus"));
        assertEquals(true, TestUsers.read("UserLPCD/" + uid + "/AppsAccess/EntryLPCD"));
        assertEquals("🎉 Subscription Activated!", ShadowToast.getTextOfLatestToast());
        assertEquals(DashboardActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void pendingPurchaseSavesNothingAndAcknowledgedOneSavesTheBundle() throws JSONException {
        UpgradeActivity a = open();
        a.bundleBox.performClick();
        PurchasesUpdatedListener play = registered(a);
        BillingResult ok = BillingResult.newBuilder().setResponseCode(0).build();
        // A pending purchase (state 4) and a null purchase list must both leave the subscription
        // unwritten and the screen open.
        play.onPurchasesUpdated(ok, Collections.singletonList(purchase(4, false)));
        play.onPurchasesUpdated(ok, null);
        TestUsers.idle();
        assertNull(TestUsers.read("UserLPCD/" + uid + "/Subscription"));
        assertFalse(a.isFinishing());

        play.onPurchasesUpdated(ok, Collections.singletonList(purchase(0, true)));
        TestUsers.idle();
        // The saved type is BUNDLE although the purchase JSON names the monthly product, so it
        // cannot come from the purchase's product id; an already acknowledged purchase still
        // saves, at a price of 299, and grants a second app-access flag.
        assertEquals("BUNDLE", TestUsers.read("UserLPCD/" + uid + "/Subscription/Type"));
        assertEquals(299L, ((Number) TestUsers.read("UserLPCD/" + uid + "/Subscription/Price")).longValue());
        assertEquals(true, TestUsers.read("UserLPCD/" + uid + "/AppsAccess/VelrorixDatabaseLite"));
        assertTrue(a.isFinishing());
    }
}
