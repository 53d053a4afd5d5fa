/*
 * Opens RecoveryActivity when the attached view is clicked, using the login fragment's host
 * activity as the intent's context and starting it through the fragment.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.content.Intent;
import android.view.View;

class RecoveryClickListener implements View.OnClickListener {


    final LoginFragment fragment;


    RecoveryClickListener(LoginFragment fragment)
    {
        this.fragment 	= fragment;
    }


    @Override
    public void onClick(View view)
    {

        /*
         * Create intent
         */
        Intent intent = new Intent(fragment.getActivity(), RecoveryActivity.class);

        /*
         * Start activity
         */
        fragment.startActivity(intent);

    }


}
