/*
 * Handles a balance reply for BalanceActivity. When error is false it stores any returned balance
 * in App and, if reloadOnSuccess is set, shows the purchase success. The finally block resets the
 * activity's loading flag, progress and credits label in every case.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;

import org.json.JSONException;
import org.json.JSONObject;

class BalanceResponseHandler
  implements Response.Listener<JSONObject>
{
  BalanceResponseHandler(BalanceActivity activity, Boolean reloadOnSuccess) {
    this.activity = activity;
    this.reloadOnSuccess = reloadOnSuccess;
  }

  @Override
  public void onResponse(JSONObject response)
  {
    try {
      // getBoolean throws when the key is missing, which lands in the catch; the finally block
      // still runs, so the progress is hidden either way.
      if (!response.getBoolean("error")) {
        if (response.has("balance")) {
          App.getInstance().setBalance(response.getInt("balance"));
        }

        if (this.reloadOnSuccess.booleanValue())
          this.activity.showPurchaseSuccess();
      }
    }
    catch (JSONException e) {
      e.printStackTrace();
    } finally {
      this.activity.loading = Boolean.valueOf(false);
      this.activity.hideProgress();
      this.activity.updateCreditsLabel();
    }
  }

  final BalanceActivity activity;
  final Boolean reloadOnSuccess;
}
