/*
 * Handles the reply to the verified badge request sent after VerifiedBadgeClickListener's balance
 * check. It follows the ghost mode handler, with a cost of 150 and the verified badge flag.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.widget.Toast;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.fizzybeijingnights.android.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the server's answer to the verified badge upgrade: on success the cost is taken from the balance and
 * the upgrade is switched on locally.
 */
class VerifiedBadgeResponseListener implements Response.Listener<JSONObject> {
    final UpgradesFragment fragment;

    VerifiedBadgeResponseListener(UpgradesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (!response.getBoolean("error")) {
                // For example, a balance of 150, which just passed the click check, ends at 0.
                App.getInstance().setBalance(App.getInstance().getBalance() - 150);
                App.getInstance().setVerifiedBadge(1);
                // The balance and the badge are stored even when the fragment is detached; only
                // the toast needs it attached.
                if (fragment.isAdded()) {
                    Toast.makeText(fragment.getActivity(), fragment.getString(R.string.msg_success_verified_badge), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // This runs for success, refusal and unreadable replies alike, so requestPending does
            // not stay set after any reply handled here.
            fragment.requestPending = false;
            fragment.dismissProgress();
            fragment.updateUpgradeViews();
        }
    }
}
