/*
 * Facebook login callback for the sign-up wizard. It hands a successful login's access token to
 * RegisterActivity, which then reads the Graph profile; cancel and error do nothing.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

/**
 * Login callback for the registration pager.
 */
class RegisterFacebookLoginCallback implements FacebookCallback<LoginResult> {

    final RegisterActivity.MyViewPagerAdapter adapter;
    RegisterFacebookLoginCallback(RegisterActivity.MyViewPagerAdapter a) {
        adapter = a;
    }

    /**
     * Passes the access token from a successful login to the registration activity.
     */
    @Override
    public void onSuccess(LoginResult loginResult) {
        AccessToken token = loginResult.getAccessToken();
        adapter.registerActivity.handleFacebookToken(token);
    }

    /**
     * Progress is only shown once handleFacebookToken runs, so a cancelled or failed login leaves
     * nothing to undo.
     */
    @Override
    public void onCancel() {

    }

    @Override
    public void onError(FacebookException exception) {

    }
}
