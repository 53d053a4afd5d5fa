/*
 * Handles the reply to a gift send. When "error" is false, it takes giftCost off the stored
 * balance, so 100 points with a cost of 30 leaves 70. A missing or non-boolean "error" throws
 * JSONException and leaves the balance unchanged. onSendFinished runs in every case.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;

import org.json.JSONException;
import org.json.JSONObject;

class SendGiftResponseListener implements Response.Listener<JSONObject> {

    final SendGiftFragment fragment;

    SendGiftResponseListener(SendGiftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        try {
            boolean error = jsonObject.getBoolean("error");

            if (!error) {
                int points = App.getInstance().getBalance() - fragment.giftCost;
                App.getInstance().setBalance(points);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            fragment.onSendFinished();
        }
    }
}
