// Stand-in for the Google Play in-app billing service (com.android.vending.billing.IInAppBillingService,
// billing API version 3), which the app's util.IabHelper talks to. There is no Play Store here. By default the
// service is available and answers unpaid: nothing is owned, and the purchase sheet is closed without buying,
// so a purchase flow does not complete. A test sets it otherwise: unavailable (setup fails) or purchases that
// complete (what is bought stays owned). It holds no signing key: each purchase carries the signature a test
// sets (none by default). State is static (one Play account per device) until reset().
package com.android.vending.billing;

import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class IInAppBillingService {

    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    public static final int BILLING_RESPONSE_RESULT_DEVELOPER_ERROR = 5;
    public static final int BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED = 7;
    public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;

    /** false: no Play Store or no signed-in Play account, every call answers BILLING_UNAVAILABLE. */
    public static boolean available = true;
    /** true: the purchase sheet buys what it is asked for; false (default): it is closed without buying. */
    public static boolean completePurchases = false;
    /** The signature (base64) handed out with each purchase's data. */
    public static String signature = "";

    /** Owned purchases by token: their JSON (productId, purchaseToken, developerPayload, ...) and item type. */
    private static final Map<String, JSONObject> owned = new LinkedHashMap<>();
    private static final Map<String, String> ownedType = new LinkedHashMap<>();
    private static int orders;

    private static final IInAppBillingService INSTANCE = new IInAppBillingService();

    /** The service the app binds to; null when Play is not there. */
    public static IInAppBillingService bind() {
        return available ? INSTANCE : null;
    }

    /** Back to the unpaid default. */
    public static synchronized void reset() {
        available = true;
        completePurchases = false;
        signature = "";
        owned.clear();
        ownedType.clear();
    }

    /** Whether the Play account owns this product now. */
    public static synchronized boolean owns(String sku) {
        for (JSONObject p : owned.values()) if (sku.equals(p.optString("productId"))) return true;
        return false;
    }

    private static JSONObject add(String sku, String type, String payload) {
        String token = "token" + (++orders);
        JSONObject p = new JSONObject();
        try {
            p.put("orderId", "GPA.stand-in." + orders);
            p.put("packageName", "com.ixnonix.fizzybeijingnights.android");
            p.put("productId", sku);
            p.put("purchaseTime", System.currentTimeMillis());
            p.put("purchaseState", 0);
            p.put("developerPayload", payload == null ? "" : payload);
            p.put("purchaseToken", token);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        owned.put(token, p);
        ownedType.put(token, type);
        return p;
    }

    public synchronized int isBillingSupported(int apiVersion, String packageName, String type) {
        if (!available) return BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE;
        return apiVersion >= 3 && ("inapp".equals(type) || "subs".equals(type))
                ? BILLING_RESPONSE_RESULT_OK : BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE;
    }

    /** RESPONSE_CODE, INAPP_PURCHASE_ITEM_LIST (skus), INAPP_PURCHASE_DATA_LIST (purchase JSON), INAPP_DATA_SIGNATURE_LIST. */
    public synchronized Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        Bundle b = new Bundle();
        if (!available) {
            b.putInt("RESPONSE_CODE", BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE);
            return b;
        }
        ArrayList<String> skus = new ArrayList<>(), data = new ArrayList<>(), signatures = new ArrayList<>();
        for (Map.Entry<String, JSONObject> e : owned.entrySet()) {
            if (!type.equals(ownedType.get(e.getKey()))) continue;
            skus.add(e.getValue().optString("productId"));
            data.add(e.getValue().toString());
            signatures.add(signature);
        }
        b.putInt("RESPONSE_CODE", BILLING_RESPONSE_RESULT_OK);
        b.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
        b.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        b.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return b;
    }

    /**
     * The purchase sheet for one product, answered at once: the Intent the sheet hands back to the activity
     * (RESPONSE_CODE, INAPP_PURCHASE_DATA, INAPP_DATA_SIGNATURE), or null when it was closed without buying.
     */
    public synchronized Intent buy(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Intent result = new Intent();
        if (!available) {
            result.putExtra("RESPONSE_CODE", BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE);
            return result;
        }
        if (!completePurchases) return null;
        if (owns(sku)) {
            result.putExtra("RESPONSE_CODE", BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED);
            return result;
        }
        JSONObject p = add(sku, type, developerPayload);
        result.putExtra("RESPONSE_CODE", BILLING_RESPONSE_RESULT_OK);
        result.putExtra("INAPP_PURCHASE_DATA", p.toString());
        result.putExtra("INAPP_DATA_SIGNATURE", signature);
        return result;
    }

    /** Consumes an owned in-app product so it can be bought again; subscriptions cannot be consumed. */
    public synchronized int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        if (!available) return BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE;
        if (purchaseToken == null || !owned.containsKey(purchaseToken)) return BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED;
        if (!"inapp".equals(ownedType.get(purchaseToken))) return BILLING_RESPONSE_RESULT_DEVELOPER_ERROR;
        owned.remove(purchaseToken);
        ownedType.remove(purchaseToken);
        return BILLING_RESPONSE_RESULT_OK;
    }
}
