/*
 * Starts signup on click, passing the fragment's signupMode as it stands at click time, so any
 * earlier mode change takes effect.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.view.View;

class SignupClickListener implements View.OnClickListener {


    final SignupFragment fragment;


    SignupClickListener(SignupFragment fragment)
    {

        this.fragment       = fragment;

    }


    @Override
    public void onClick(View view)
    {

        /*
         * Start signup with the fragment's current mode
         */
        fragment.signup(fragment.signupMode);

    }


}
