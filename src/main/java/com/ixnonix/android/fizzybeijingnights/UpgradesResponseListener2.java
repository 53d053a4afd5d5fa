/*
 * Applies the server's reply to a pro-upgrade request. On success, the locally held balance is
 * reduced and the pro flag is set, with a success toast if the fragment is still attached. Every
 * reply ends with the same cleanup.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.widget.Toast;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.fizzybeijingnights.android.R;

import org.json.JSONException;
import org.json.JSONObject;

class UpgradesResponseListener2 implements Response.Listener<JSONObject> {
    final UpgradesFragment upgradesFragment;

    UpgradesResponseListener2(UpgradesFragment fragment) {
        this.upgradesFragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (!response.getBoolean("error")) {
                // The balance is adjusted on the client by a fixed 170 rather than read from the
                // reply; for example, 500 becomes 330.
                App.getInstance().setBalance(App.getInstance().getBalance() - 170);
                App.getInstance().setPro(1);
                if (this.upgradesFragment.isAdded()) {
                    Toast.makeText(this.upgradesFragment.getActivity(), this.upgradesFragment.getString(R.string.msg_success_pro_mode), 0).show();
                }
                this.upgradesFragment.updateUpgradeViews();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // The finally block runs for successes, error replies and parse failures alike. It
            // clears the pending flag, hides the progress indicator and refreshes the views once
            // more.
            this.upgradesFragment.requestPending = false;
            this.upgradesFragment.dismissProgress();
            this.upgradesFragment.updateUpgradeViews();
        }

    }
}
