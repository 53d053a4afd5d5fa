/*
 * Handles the reply to linking a Facebook account on the services screen. An error_code of 302
 * means the link was refused; any other code confirms it. The fragment's facebookId is copied into
 * App only on success. The loading flag and progress indicator are reset in finally for every
 * outcome.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.widget.Toast;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.fizzybeijingnights.android.R;

import org.json.JSONException;
import org.json.JSONObject;

class ServicesResponseListener implements Response.Listener<JSONObject> {


    ServicesResponseListener(ServicesFragment c) {

        servicesFragment = c;

    }

    private ServicesFragment servicesFragment;

    @Override
    public void onResponse(JSONObject response) {

        try {

            // Nothing is shown unless error is present and false and an error_code is also
            // present; any other reply only reaches the finally block.
            if (response.has("error")) {

                if (!response.getBoolean("error")) {

                    if (response.has("error_code")) {

                        // With 302, the toast is the only effect, and App keeps its previous
                        // Facebook id.
                        if (response.getInt("error_code") == 302) {

                            if (servicesFragment.isAdded()) {
                                Toast.makeText(servicesFragment.getActivity(), servicesFragment.getString(R.string.msg_connect_to_facebook_error), Toast.LENGTH_SHORT).show();
                            }

                        } else {

                            App.getInstance().setFacebookId(servicesFragment.facebookId);
                            // The view is refreshed even when the fragment is detached; only the
                            // toast checks isAdded.
                            servicesFragment.updateView();

                            if (servicesFragment.isAdded()) {
                                Toast.makeText(servicesFragment.getActivity(), servicesFragment.getString(R.string.msg_connect_to_facebook_success), Toast.LENGTH_SHORT).show();
                            }

                        }



                }
            }
        }

        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
           servicesFragment.loading = false;
            servicesFragment.hideProgress();
        }

    }
}
