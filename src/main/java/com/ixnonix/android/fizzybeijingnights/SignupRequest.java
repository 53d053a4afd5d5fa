/*
 * Sends the registration form as a Volley request whose POST parameters come from the register
 * activity reached through the RegisterCallback. The constructor hands method, endpoint, params
 * and listeners to CustomRequest, while getParams rebuilds the parameter map from the activity's
 * current fields each time it is called.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import java.util.HashMap;
import java.util.Map;

class SignupRequest extends CustomRequest {


    /**
     * Source of every form value; getParams reads its registerActivity field.
     */
    final RegisterCallback signup;


    SignupRequest(RegisterCallback registerCallback, int method, String endpoint, Map params, Response.Listener listener, Response.ErrorListener errorListener)
    {
        super(method, endpoint, params, listener, errorListener);
        this.signup		= registerCallback;
    }


    /**
     * Overridden method to put name / value pairs for POST request parameters in key pairs array
     */
    @Override
    protected Map<String, String> getParams()
    {

        /*
         * Create key pairs array
         */
        Map<String, String> params = new HashMap<String, String>();

        /*
         * Username
         */
        params.put("username", signup.registerActivity.username);

        /*
         * Full name
         */
        params.put("fullname", signup.registerActivity.fullname);

        /*
         * Password
         */
        params.put("password", signup.registerActivity.password);

        /*
         * Photo
         */
        params.put("photo", signup.registerActivity.lowPhotoUrl);

        /*
         * Email
         */
        params.put("email", signup.registerActivity.email);

        /*
         * Referrer
         */
        params.put("referrer", signup.registerActivity.referrer);

        /*
         * Language
         */
        params.put("language", signup.registerActivity.language);

        /*
         * Facebook account ID
         */
        params.put("facebookId", signup.registerActivity.facebookId);

        /*
         * Gender
         */
        params.put("sex", Integer.toString(signup.registerActivity.sex));

        /*
         * Age
         */
        params.put("age", Integer.toString(signup.registerActivity.age));

        /*
         * Sex Orientation
         */
        params.put("sex_orientation", Integer.toString(signup.registerActivity.sexOrientation));

        /*
         * Client ID
         */
        params.put("clientId", "1");

        /*
         * GCM reg ID
         */
        params.put("gcm_regId", App.getInstance().getGcmToken());


        // The map is new on each call, so edits to the activity's fields show up in the next body;
        // numeric fields go out as decimal strings (age 25 becomes "25"), clientId is always "1",
        // and gcm_regId is whatever token App holds at that moment.
        return params;

    }

}
