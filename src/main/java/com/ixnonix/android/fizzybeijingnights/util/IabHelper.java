/*
 * Wraps an IInAppBillingService in calls that must follow an order. startSetup binds the service
 * and records whether in-app products and subscriptions are supported, and every query, consume or
 * purchase fails with ERROR_NOT_SET_UP until setupDone is true. Asynchronous calls do their work
 * in a Runnable posted to a main-thread Handler, so the listener runs later even when the caller
 * is already on the main thread. A purchase flow keeps its request code, item type and listener in
 * pending fields until handleActivityResult takes them, and verifyPurchase checks every purchase
 * before it becomes a Purchase object.
 */
package com.ixnonix.android.fizzybeijingnights.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;

/**
 * Google Play in-app billing for the screens that sell credits (BalanceActivity) and VIP subscriptions
 * (VipFragment, VipDialogFragment, FreeVipDialogFragment, FizzyMainActivity): set-up, owned purchases,
 * purchase flows and consuming. Every answer reaches its listener on the main thread.
 *
 * A purchase flow opens Play's purchase sheet; the sheet's answer comes back through handleActivityResult
 * with the flow's request code (the helper hands it on itself, since the sheet answers at once).
 *
 * Play signs each purchase's data with the private half of the app's licence key; a purchase whose signature does
 * not verify against the public key the helper is given is refused, in the purchase flow and in the owned
 * purchases alike.
 */
public class IabHelper {

    /**
     * The success code that IabResult.isSuccess compares against.
     */
    public static final int BILLING_RESPONSE_RESULT_OK = 0;

    /** Errors of the helper itself (Play's own codes are 0..8). */
    public static final int ERROR_NOT_SET_UP = -1001;
    public static final int ERROR_USER_CANCELLED = -1002;
    public static final int ERROR_BAD_RESPONSE = -1003;
    public static final int ERROR_NOTHING_TO_CONSUME = -1004;
    public static final int ERROR_SUBSCRIPTIONS_NOT_SUPPORTED = -1005;
    public static final int ERROR_VERIFICATION_FAILED = -1006;

    /**
     * Billing API version passed on every service call.
     */
    static final int API_VERSION = 3;
    /**
     * Item type strings passed to the service and stored in each Purchase.
     */
    static final String ITEM_TYPE_INAPP = "inapp";
    static final String ITEM_TYPE_SUBS = "subs";

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    private final Context context;
    /** The app's licence key (base64 X.509 RSA public key); each purchase's signature must verify against it. */
    private final String publicKey;
    /**
     * Every listener call goes through this handler on the main looper.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * Off by default; log writes only after enableDebugLogging has turned it on.
     */
    private boolean debug = false;
    private String debugTag = "IabHelper";

    /**
     * Set by setUp; the calls that use it run only once setupDone is true.
     */
    IInAppBillingService service;
    /**
     * Set only after the in-app support check passes, so a failed setup leaves it false and a
     * later startSetup tries again.
     */
    boolean setupDone = false;
    /**
     * Optional: setup succeeds without subscriptions. When this is false, subscription queries are
     * skipped and subscription flows are refused.
     */
    boolean subscriptionsSupported = false;

    /** The purchase flow waiting for its answer (request code -1: none). */
    int pendingRequestCode = -1;
    String pendingItemType;
    OnIabPurchaseFinishedListener pendingListener;

    public IabHelper(Context context, String base64PublicKey) {
        // Keeps the application context when there is one, so the helper does not hold on to an
        // Activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.publicKey = base64PublicKey;
    }

    public void enableDebugLogging(boolean enable, String tag) {
        debug = enable;
        debugTag = tag;
    }

    private void log(String message) {
        if (debug) Log.d(debugTag, message);
    }

    /** Connects to Play's billing service; the listener learns whether in-app billing can be used. */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        // The setup itself runs inside the posted Runnable, on the main thread.
        main.post(new Runnable() {
            @Override
            public void run() {
                IabResult result = setUp();
                log("Setup finished: " + result);
                if (listener != null) listener.onIabSetupFinished(result);
            }
        });
    }

    private IabResult setUp() {
        // Repeated setups answer OK without binding again.
        if (setupDone) return new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup already done");
        service = IInAppBillingService.bind();
        if (service == null) {
            return new IabResult(IInAppBillingService.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                    "Billing service unavailable on device");
        }
        // In-app support is required: a nonzero answer becomes the result code and leaves
        // setupDone false.
        int response = service.isBillingSupported(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP);
        if (response != BILLING_RESPONSE_RESULT_OK) {
            return new IabResult(response, "In-app billing not supported");
        }
        subscriptionsSupported = service.isBillingSupported(API_VERSION, context.getPackageName(), ITEM_TYPE_SUBS)
                == BILLING_RESPONSE_RESULT_OK;
        setupDone = true;
        return new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful");
    }

    /** Whether the Play account owns a verified subscription now (set-up must have succeeded). */
    public boolean checkSubsStatus() {
        // Runs synchronously on the caller's thread, unlike the other queries. It answers false,
        // rather than an error, when subscriptions are unsupported.
        if (!setupDone || !subscriptionsSupported) return false;
        Inventory subscriptions = new Inventory();
        // A fresh inventory holds only verified subscriptions, so true needs a successful read and
        // at least one verified purchase.
        return queryPurchases(subscriptions, ITEM_TYPE_SUBS).isSuccess() && !subscriptions.purchases.isEmpty();
    }

    /** The purchases owned now (in-app products, and subscriptions where supported). */
    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                Inventory inventory = new Inventory();
                IabResult result = queryPurchases(inventory, ITEM_TYPE_INAPP);
                // Subscriptions are read only when the in-app read succeeded. Both reads fill the
                // same inventory, and after a failure the listener still gets whatever was added
                // before it.
                if (result.isSuccess() && subscriptionsSupported) result = queryPurchases(inventory, ITEM_TYPE_SUBS);
                log("Inventory: " + result);
                if (listener != null) listener.onQueryInventoryFinished(result, inventory);
            }
        });
    }

    private IabResult queryPurchases(Inventory inventory, String itemType) {
        if (!setupDone) return new IabResult(ERROR_NOT_SET_UP, "Billing is not set up");
        Bundle owned = service.getPurchases(API_VERSION, context.getPackageName(), itemType, null);
        // A bundle without RESPONSE_CODE counts as a bad response.
        int response = owned.getInt("RESPONSE_CODE", ERROR_BAD_RESPONSE);
        if (response != BILLING_RESPONSE_RESULT_OK) return new IabResult(response, "Could not read owned purchases");
        ArrayList<String> data = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        ArrayList<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
        if (data == null || signatures == null) return new IabResult(ERROR_BAD_RESPONSE, "No purchase list");
        try {
            // The data and signature lists are paired by index.
            for (int i = 0; i < data.size(); i++) {
                // A purchase whose signature does not verify is refused: it is left out of the inventory.
                if (verifyPurchase(data.get(i), signatures.get(i))) {
                    inventory.addPurchase(new Purchase(itemType, data.get(i)));
                } else {
                    log("Refused unverified purchase: " + data.get(i));
                }
            }
        } catch (JSONException e) {
            // Purchases added before the bad entry stay in the inventory.
            return new IabResult(ERROR_BAD_RESPONSE, "Bad purchase data");
        }
        return new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refreshed");
    }

    /** Consumes an owned in-app product so it can be bought again. A null purchase (not owned) fails. */
    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                IabResult result;
                // The null check comes first, so a null purchase reports ERROR_NOTHING_TO_CONSUME
                // even before setup.
                if (purchase == null) {
                    result = new IabResult(ERROR_NOTHING_TO_CONSUME, "Nothing owned to consume");
                } else if (!setupDone) {
                    result = new IabResult(ERROR_NOT_SET_UP, "Billing is not set up");
                } else {
                    // Consuming goes by the purchase token, and the service's code becomes the
                    // result unchanged.
                    int response = service.consumePurchase(API_VERSION, context.getPackageName(), purchase.token);
                    result = new IabResult(response, response == BILLING_RESPONSE_RESULT_OK
                            ? "Consumed " + purchase.getSku() : "Could not consume " + purchase.getSku());
                }
                log("Consume: " + result);
                // The listener gets the purchase back with the result, or null when there was
                // none.
                if (listener != null) listener.onConsumeFinished(purchase, result);
            }
        });
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String developerPayload) {
        launchFlow(activity, sku, ITEM_TYPE_INAPP, requestCode, listener, developerPayload);
    }

    public void launchSubscriptionPurchaseFlow(Activity activity, String sku, int requestCode,
                                               OnIabPurchaseFinishedListener listener, String developerPayload) {
        launchFlow(activity, sku, ITEM_TYPE_SUBS, requestCode, listener, developerPayload);
    }

    private void launchFlow(Activity activity, String sku, String itemType, final int requestCode,
                            final OnIabPurchaseFinishedListener listener, String developerPayload) {
        // Subscriptions also need the supported flag. Either failure reaches the listener through
        // the handler with a null purchase and leaves the pending flow untouched.
        if (!setupDone || (ITEM_TYPE_SUBS.equals(itemType) && !subscriptionsSupported)) {
            final IabResult result = setupDone
                    ? new IabResult(ERROR_SUBSCRIPTIONS_NOT_SUPPORTED, "Subscriptions are not available")
                    : new IabResult(ERROR_NOT_SET_UP, "Billing is not set up");
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.onIabPurchaseFinished(result, null);
                }
            });
            return;
        }
        // Recorded before buy so the posted answer matches it. A second flow started before the
        // first answers replaces these fields, and the first flow's listener is dropped.
        pendingRequestCode = requestCode;
        pendingItemType = itemType;
        pendingListener = listener;
        log("Purchase flow for " + sku + " (" + itemType + ")");
        // Play's purchase sheet; its answer comes back as the activity result of this request code.
        final Intent answer = service.buy(API_VERSION, activity.getPackageName(), sku, itemType, developerPayload);
        main.post(new Runnable() {
            @Override
            public void run() {
                // A null intent from buy counts as a cancelled sheet, which handleActivityResult
                // reports as ERROR_USER_CANCELLED.
                handleActivityResult(requestCode, answer == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, answer);
            }
        });
    }

    /**
     * The purchase sheet's answer for a flow of this helper: true when requestCode is the waiting flow's,
     * which then reaches its listener.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // A different request code, or no waiting flow, is left for the caller to handle.
        if (requestCode != pendingRequestCode || pendingListener == null) return false;
        OnIabPurchaseFinishedListener listener = pendingListener;
        String itemType = pendingItemType;
        // Pending state is cleared before any listener call, so a second delivery of the same
        // answer returns false. A listener that starts a new flow also keeps that flow's state.
        pendingRequestCode = -1;
        pendingListener = null;

        if (data == null || resultCode != Activity.RESULT_OK) {
            listener.onIabPurchaseFinished(new IabResult(ERROR_USER_CANCELLED, "Purchase canceled"), null);
            return true;
        }
        // A missing RESPONSE_CODE is read as success. The checks then run in order: Play's code,
        // presence of data and signature, the signature itself, then the JSON.
        int response = data.getIntExtra("RESPONSE_CODE", BILLING_RESPONSE_RESULT_OK);
        String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
        String signature = data.getStringExtra("INAPP_DATA_SIGNATURE");
        if (response != BILLING_RESPONSE_RESULT_OK) {
            listener.onIabPurchaseFinished(new IabResult(response, "Purchase failed"), null);
            return true;
        }
        if (purchaseData == null || signature == null) {
            listener.onIabPurchaseFinished(new IabResult(ERROR_BAD_RESPONSE, "No purchase data"), null);
            return true;
        }
        if (!verifyPurchase(purchaseData, signature)) {
            listener.onIabPurchaseFinished(new IabResult(ERROR_VERIFICATION_FAILED, "Signature not verified"), null);
            return true;
        }
        Purchase purchase;
        try {
            // The item type recorded at launch tags the purchase.
            purchase = new Purchase(itemType, purchaseData);
        } catch (JSONException e) {
            listener.onIabPurchaseFinished(new IabResult(ERROR_BAD_RESPONSE, "Bad purchase data"), null);
            return true;
        }
        log("Purchased " + purchase.getSku());
        listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Purchase successful"), purchase);
        return true;
    }

    /**
     * Whether signature (base64) is Play's SHA1withRSA signature of signedData under the app's public key. A key
     * or signature that cannot be read does not verify.
     */
    private boolean verifyPurchase(String signedData, String signature) {
        try {
            // The key is decoded from publicKey on every call. Malformed base64 throws
            // IllegalArgumentException and a bad key spec a GeneralSecurityException; both leave
            // the purchase unverified.
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            // The signature covers the purchase JSON string as UTF-8 bytes, so that string must
            // reach here unchanged.
            verifier.update(signedData.getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            log("Purchase not verified: " + e);
            return false;
        }
    }
}
