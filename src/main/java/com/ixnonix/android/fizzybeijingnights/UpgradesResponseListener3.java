/*
 * Volley success callback for the ad-disabling upgrade. On a reply without error, it lowers the
 * local balance, sets ads mode to 0 and tells the user. In every case it then clears the pending
 * flag, closes the progress and refreshes the views.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.widget.Toast;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.fizzybeijingnights.android.R;

import org.json.JSONException;
import org.json.JSONObject;

class UpgradesResponseListener3 implements Response.Listener<JSONObject> {

    final UpgradesFragment fragment;

    UpgradesResponseListener3(UpgradesFragment fragment1){

        fragment = fragment1;

    }

    @Override
    public void onResponse(JSONObject response)
    {

        try {

            if(!response.getBoolean("error")) {

                //Deduct the cost from the user's balance
                App.getInstance().setBalance(App.getInstance().getBalance() - 200);

                App.getInstance().setAdsMode(0);

                // The toast needs an attached fragment for getActivity and getString, but the
                // balance and ads-mode changes happen either way.
                if(fragment.isAdded()) {

                    Toast.makeText(fragment.getActivity(),fragment.getString(R.string.msg_success_disable_ads),
                            Toast.LENGTH_SHORT).show();

                }

                fragment.updateUpgradeViews();

            }

        } catch (JSONException e) {

            e.printStackTrace();

        } finally {

            // Cleared in finally so a new purchase can be started even after an error reply or a
            // parse failure.
            fragment.requestPending = false;

            //Dismiss Loading Dialog
            fragment.dismissProgress();

            //Update Views
            fragment.updateUpgradeViews();

        }
    }

}
