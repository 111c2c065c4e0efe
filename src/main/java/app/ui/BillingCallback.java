/*
 * Connects Google Play Billing and a save task back to the upgrade screen. Purchase updates arrive
 * in onPurchasesUpdated. Each completed purchase is either acknowledged first, with a fresh
 * instance as the acknowledgement listener, or saved at once through
 * UpgradeActivity.saveSubscription. The same class also listens for success and failure of a Void
 * task: it shows a toast and, on success, replaces the task stack with the dashboard.
 */
package app.ui;

import android.content.Intent;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.velrorix.entrylpcd.DashboardActivity;
import com.velrorix.entrylpcd.UpgradeActivity;

import java.util.List;

public final class BillingCallback implements OnSuccessListener<Void>, OnFailureListener, PurchasesUpdatedListener, AcknowledgePurchaseResponseListener {
    public final UpgradeActivity activity;

    public BillingCallback(UpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int defaultCode = UpgradeActivity.DEFAULT_CODE;
        if (purchases != null) {
            for (Purchase purchase : purchases) {
                // State 1 is Purchase.PurchaseState.PURCHASED, so pending purchases are skipped. A
                // null list does nothing, and the code in billingResult is not inspected.
                if (purchase.getPurchaseState() == 1) {
                    if (!purchase.isAcknowledged()) {
                        AcknowledgePurchaseParams acknowledgePurchaseParams =
                                AcknowledgePurchaseParams.newBuilder()
                                        .setPurchaseToken(purchase.getPurchaseToken())
                                        .build();

                        UpgradeActivity activity = this.activity;
                        activity.billingClient.acknowledgePurchase(
                                acknowledgePurchaseParams, new BillingCallback(activity));
                    } else {
                        // Already acknowledged purchases are saved directly. Either branch saves
                        // under the plan the activity currently has selected, not a product read
                        // from the purchase.
                        this.activity.saveSubscription(this.activity.defaultProductId);
                    }
                }
            }
        }
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        activity.saveSubscription(activity.defaultProductId);
    }

    @Override
    public void onSuccess(Void unused) {
        int defaultCode = UpgradeActivity.DEFAULT_CODE;
        activity.getClass();
        Toast.makeText(activity, "🎉 Subscription Activated!", Toast.LENGTH_LONG).show();

        Intent intent = new Intent(activity, DashboardActivity.class);
        // NEW_TASK with CLEAR_TASK drops the upgrade screen and everything below it, so Back
        // cannot return to the purchase flow.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onFailure(Exception e) {
        int defaultCode = UpgradeActivity.DEFAULT_CODE;
        activity.getClass();
        Toast.makeText(activity, "Failed to update subscription: " + e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
