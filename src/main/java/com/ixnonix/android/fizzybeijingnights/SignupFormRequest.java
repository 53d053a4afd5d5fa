/*
 * Volley POST request for the sign-up call that builds its form body from SignupFragment's fields
 * when Volley asks for it, not from a map passed in. onPhotoUploaded creates it with a null params
 * map after signup() has read the form inputs into those fields.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Signup request whose parameters are read from the fragment when getParams runs, not when the
 * request is built.
 */
class SignupFormRequest extends CustomRequest {
    final SignupFragment signupFragment;

    /**
     * params goes on to CustomRequest, but the getParams override below never reads it.
     */
    SignupFormRequest(SignupFragment fragment, int method, String url, Map params, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, params, listener, errorListener);
        this.signupFragment = fragment;
    }

    /**
     * All signup fields on the fragment must be set before this request is queued.
     */
    @Override
    protected Map<String, String> getParams() {
        // A new map is built on each call, so it always reflects the field values at that moment.
        Map<String, String> map = new HashMap<>();
        // The fragment's string fields start as empty strings, and signup() refills username,
        // fullname, password and email from the inputs before this is sent.
        map.put( "username" , this.signupFragment.username );
        map.put( "fullname" , this.signupFragment.fullname );
        map.put( "password" , this.signupFragment.password );
        map.put( "photo" , this.signupFragment.photoUrl );
        map.put( "email" , this.signupFragment.email );
        map.put( "referrer" , this.signupFragment.referrer );
        map.put( "language" , this.signupFragment.language );
        map.put( "facebookId" , this.signupFragment.facebookId );
        // Integer fields are sent as decimal strings; for example, age 25 becomes "25".
        map.put( "sex" , Integer.toString( this.signupFragment.sex ) );
        map.put( "age" , Integer.toString( this.signupFragment.age ) );
        map.put( "sex_orientation" , Integer.toString( this.signupFragment.sexOrientation ) );
        // year, month and day are the picked birth date; month is the zero-based value from the
        // date picker, so a March birth date is sent as 2.
        map.put( "year" , Integer.toString( this.signupFragment.year ) );
        map.put( "month" , Integer.toString( this.signupFragment.month ) );
        map.put( "day" , Integer.toString( this.signupFragment.day ) );
        map.put( "clientId" , "1" );
        // The push token is read from App at send time.
        map.put( "gcm_regId" , App.getInstance().getGcmToken() );
        return map;
    }
}
