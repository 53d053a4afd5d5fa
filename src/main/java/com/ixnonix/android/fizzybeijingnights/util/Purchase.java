/*
 * Parses the purchase JSON once and keeps the product id as sku and the purchase token used for
 * consuming. It also keeps the item type it was read under and the unparsed text.
 */
package com.ixnonix.android.fizzybeijingnights.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One purchase owned on the Play account, read from the JSON the billing service hands out.
 */
public class Purchase {
    final String itemType;
    final String sku;
    final String token;
    final String originalJson;

    Purchase(String itemType, String json) throws JSONException {
        // Text that is not a JSON object throws JSONException, which IabHelper reports as
        // ERROR_BAD_RESPONSE.
        JSONObject o = new JSONObject(json);
        this.itemType = itemType;
        // optString yields an empty string for a missing key rather than failing.
        this.sku = o.optString("productId");
        this.token = o.optString("purchaseToken");
        this.originalJson = json;
    }

    public String getSku() {
        return sku;
    }

    @Override
    public String toString() {
        return "Purchase(" + itemType + "): " + originalJson;
    }
}
