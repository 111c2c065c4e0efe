// Stand-in for Google Play Billing (not served here): a local client with no store behind it; it keeps the
// purchases listener that it is built with, as Play does, but never reports a purchase to it itself.
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class BillingClient {
    private static final Set<String> acknowledgedTokens = Collections.synchronizedSet(new HashSet<String>());
    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) { this.listener = listener; }

    public static Builder newBuilder(Context context) { return new Builder(); }

    public static final class Builder {
        private boolean pending;
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            pending = true;
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            if (!pending) throw new IllegalArgumentException("Support for pending purchases must be enabled.");
            return new BillingClient(listener);
        }
    }

    /**
     * Always reports OK (0) on the main thread and never calls onBillingServiceDisconnected,
     * unlike Play Billing, where setup can fail or the connection can drop.
     */
    public void startConnection(final BillingClientStateListener listener) {
        ready = true;
        main.post(() -> listener.onBillingSetupFinished(result(0, "")));
    }

    /**
     * Once connected, any non-empty token is acknowledged, unlike Play Billing, which checks the
     * token against a real purchase.
     */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener listener) {
        String token = params.getPurchaseToken();
        final BillingResult r = !ready ? result(-1, "Service not connected.")
                : token == null || token.isEmpty() ? result(5, "Purchase token must be set.") : result(0, "");
        if (r.getResponseCode() == 0) acknowledgedTokens.add(token);
        main.post(() -> listener.onAcknowledgePurchaseResponse(r));
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }
}
