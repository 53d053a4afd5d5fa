/*
 * Builds the form parameters for a funds request each time Volley calls getParams. It sends a
 * fixed client id, the signed-in account id and access token from the App singleton, and the
 * amount given when the request was built.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import java.util.HashMap;
import java.util.Map;

class FundsRequest extends CustomRequest {
    final BalanceActivity balanceActivity;
    final int funds;

    FundsRequest(BalanceActivity activity, int method, String url, Map params, Response.Listener listener, Response.ErrorListener errorListener, int amount) {
        super(method, url, params, listener, errorListener);
        this.balanceActivity = activity;
        this.funds = amount;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("clientId", "1");

        // The id and token are read from App on each getParams call, not captured in the
        // constructor.
        long accountId = App.getInstance().getId();
        params.put("accountId", Long.toString(accountId));
        params.put("accessToken", App.getInstance().getAccessToken());
        // The amount is sent as a plain decimal string, e.g. 250 becomes "250".
        params.put("funds", Integer.toString(this.funds));
        return params;
    }
}
