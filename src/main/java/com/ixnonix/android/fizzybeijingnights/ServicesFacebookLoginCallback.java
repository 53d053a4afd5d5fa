/*
 * Receives the Facebook login result for the services screen and, when online, requests the
 * signed-in user's profile. It marks the fragment busy and shows progress first.
 * ServicesFacebookProfileCallback then reads the id and either links it to the account or clears
 * the busy state. A cancelled or failed login leaves the screen unchanged.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;
import com.ixnonix.android.fizzybeijingnights.app.App;

class ServicesFacebookLoginCallback implements FacebookCallback<LoginResult> {
    final ServicesFragment fragment;

    ServicesFacebookLoginCallback(ServicesFragment servicesFragment) {
        fragment = servicesFragment;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        // With no network the login result is ignored, and no progress is shown.
        if (App.getInstance().isConnected()) {
            Bundle bundle = new Bundle();
            // loading is set before the profile request goes out, and the profile callback clears
            // it.
            fragment.loading = true;
            fragment.showProgress();
            // The profile callback is given this object so it can reach the fragment through it.
            GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), new ServicesFacebookProfileCallback(this));
            // Only these fields are requested, and the callback reads just "id".
            bundle.putString("fields", "id,name,link,email");
            request.setParameters(bundle);
            // The request runs asynchronously, and its answer arrives in
            // ServicesFacebookProfileCallback.onCompleted.
            request.executeAsync();
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(FacebookException error) {

    }
}
