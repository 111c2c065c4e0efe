/*
 * Runs the subscription upgrade screen. It offers three plan boxes, a buy button and a restore
 * link, all handled by `UpgradeClickListener` instances (codes 0 to 4). `onCreate` builds a Play
 * Billing client with pending purchases enabled and `BillingCallback` as the purchase listener. It
 * then starts the connection, reporting to `ListenerAdapter`. `saveSubscription` turns a product
 * ID into type, price and expiry, then writes them as one multi-path update under `UserLPCD/<uid>`
 * in Firebase Realtime Database. Success and failure are reported to `BillingCallback`.
 */
package com.velrorix.entrylpcd;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.BillingCallback;
import app.ui.ListenerAdapter;
import app.ui.UpgradeClickListener;

import com.android.billingclient.api.BillingClient;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;
import java.util.Map;

public class UpgradeActivity extends AppCompatActivity {
    public static final int DEFAULT_CODE;

    static {
        DEFAULT_CODE = 0;
    }

    public LinearLayout monthlyBox, yearlyBox, bundleBox;
    public Button buyNowButton;
    public TextView restoreButton;

    /**
     * Built and connected in `onCreate`; `startConnection` is asynchronous, so the client is not
     * ready as soon as this method returns.
     */
    public BillingClient billingClient;

    // Yearly plan selected by default
    public String defaultProductId = "entry_lpcd_yearly";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade);

        monthlyBox = findViewById(R.id.monthlyBox);
        yearlyBox = findViewById(R.id.yearlyBox);
        bundleBox = findViewById(R.id.bundleBox);
        buyNowButton = findViewById(R.id.btnBuyNow);
        restoreButton = findViewById(R.id.btnRestore);

        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(new BillingCallback(this)).build();

        billingClient.startConnection(new ListenerAdapter(this, 0));

        // box click
        yearlyBox.setOnClickListener(new UpgradeClickListener(this, 2));
        monthlyBox.setOnClickListener(new UpgradeClickListener(this, 3));
        bundleBox.setOnClickListener(new UpgradeClickListener(this, 4));

        // default select
        selectPlan(yearlyBox);

        // Buy now
        buyNowButton.setOnClickListener(new UpgradeClickListener(this, 0));

        // Restore
        restoreButton.setOnClickListener(new UpgradeClickListener(this, 1));
    }

    // Save subscription

    public void saveSubscription(String productId) {

        // With no signed-in user the method returns without writing and without calling any
        // callback.
        String uid = FirebaseAuth.getInstance().getUid();
        if (uid == null) return;

        long now = System.currentTimeMillis();

        String type;
        String productIdFinal;
        // Price and expiry stay 0 for `Restored` and for unknown IDs.
        long price = 0;
        long expiryDate = 0;

        if ("entry_lpcd_monthly".equals(productId)) {
            type = "MONTHLY";
            productIdFinal = "entry_lpcd_monthly";
            price = 29;
            // The `L` suffix forces long arithmetic: 30*24*60*60*1000 = 2,592,000,000, which
            // exceeds `Integer.MAX_VALUE` (2,147,483,647) and would overflow as an int.
            expiryDate = now + (30L * 24 * 60 * 60 * 1000); // 30 days

        } else if ("entry_lpcd_yearly".equals(productId)) {
            type = "YEARLY";
            productIdFinal = "entry_lpcd_yearly";
            price = 199;
            // 365 days = 31,536,000,000 ms after the purchase time.
            expiryDate = now + (365L * 24 * 60 * 60 * 1000); // 365 days

        } else if ("entry_lpcd_bundle".equals(productId)) {
            type = "BUNDLE";
            productIdFinal = "entry_lpcd_bundle";
            price = 299;
            expiryDate = now + (365L * 24 * 60 * 60 * 1000);
        } else if ("Restored".equals(productId)) {
            type = "RESTORED";
            productIdFinal = "RESTORED";
        } else {
            type = "NONE";
            // Unrecognised IDs are stored as given, with type `NONE`.
            productIdFinal = productId;
        }

        // Keys containing `/` are child paths under the user's node; `updateChildren` writes each
        // path separately and leaves sibling children that are not named here unchanged.
        Map<String, Object> map = new HashMap<>();

        // Common Top Fields
        map.put("AccountStatus", "active");
        map.put("Activated", true);
        map.put("LastLogin", now);

        // Subscription Info
        map.put("Subscription/Type", type);
        map.put("Subscription/ProductID", productIdFinal);
        map.put("Subscription/Price", price);
        map.put("Subscription/PurchaseDate", now);
        map.put("Subscription/ExpiryDate", expiryDate);
        map.put("Subscription/AutoRenew", false);

        // App Access
        map.put("AppsAccess/EntryLPCD", true);

        // Only a bundle sets the extra access flag; other plans leave any existing value of that
        // flag untouched rather than clearing it.
        if ("BUNDLE".equals(type)) {
            map.put("AppsAccess/VelrorixDatabaseLite", true);
        }

        // Two separate `BillingCallback` instances receive the success and failure results of the
        // one write.
        FirebaseDatabase.getInstance().getReference("UserLPCD").child(uid).updateChildren(map)
                .addOnSuccessListener(new BillingCallback(this)).addOnFailureListener(new BillingCallback(this));
    }

    // select plan

    public void selectPlan(LinearLayout selected) {
        monthlyBox.setBackgroundResource(R.drawable.plan_default_bg);
        yearlyBox.setBackgroundResource(R.drawable.plan_default_bg);
        bundleBox.setBackgroundResource(R.drawable.plan_default_bg);

        selected.setBackgroundResource(R.drawable.plan_selected_bg);
    }

}
