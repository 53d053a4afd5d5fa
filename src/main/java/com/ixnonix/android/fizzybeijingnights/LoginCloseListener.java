/*
 * Closes the login screen on click by finishing the activity that hosts the fragment.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.view.View;

class LoginCloseListener implements android.view.View.OnClickListener
{
    final LoginFragment fragment;

    LoginCloseListener(LoginFragment loginfragment)
    {
        fragment = loginfragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.getActivity().finish();
    }
}
