// Stand-in for Google Play Billing (not served here): a purchase read from its JSON.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    private final JSONObject json;

    public Purchase(String originalJson, String signature) throws JSONException { json = new JSONObject(originalJson); }

    // An order whose purchaseState is 4 is pending (2); any other is purchased (1).
    public int getPurchaseState() { return json.optInt("purchaseState", 1) == 4 ? 2 : 1; }

    public String getPurchaseToken() { return json.optString("purchaseToken", null); }

    public boolean isAcknowledged() { return json.optBoolean("acknowledged", false); }

    public List<String> getProducts() {
        List<String> r = new ArrayList<>();
        JSONArray a = json.optJSONArray("productIds");
        if (a != null) for (int i = 0; i < a.length(); i++) r.add(a.optString(i));
        else if (json.has("productId")) r.add(json.optString("productId"));
        return r;
    }
}
