/*
 * Maps each owned purchase by SKU in insertion order; only code in this package can add to it, and
 * callers look purchases up by SKU.
 */
package com.ixnonix.android.fizzybeijingnights.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The purchases a Play account owns (in-app products and subscriptions), by SKU.
 */
public class Inventory {
    final Map<String, Purchase> purchases = new LinkedHashMap<>();

    /** The owned purchase of this SKU, or null when it is not owned. */
    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }

    void addPurchase(Purchase purchase) {
        // A second purchase with the same SKU replaces the first and keeps its place in the order.
        purchases.put(purchase.getSku(), purchase);
    }
}
