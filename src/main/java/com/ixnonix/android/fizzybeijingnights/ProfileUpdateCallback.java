/*
 * Handles the OkHttp reply to a profile image upload. On success it copies the returned URLs into
 * the fragment's profile and the App singleton. A non-zero photoKind sets the cover URL; zero sets
 * the three photo sizes. On network failure, an error flag or a parse failure it only ends
 * loading. Both paths clear the fragment's loading flag and hide progress.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.ixnonix.android.fizzybeijingnights.app.App;

import java.io.IOException;

import org.json.JSONObject;

class ProfileUpdateCallback implements com.squareup.okhttp.Callback {
    final ProfileFragment profileFragment;
    /**
     * Zero selects the avatar photo URLs; any other value selects the cover URL.
     */
    final int photoKind;

    ProfileUpdateCallback(ProfileFragment fragment, int photoKind) {
        this.profileFragment = fragment;
        this.photoKind = photoKind;
    }
    @Override
    public void onFailure(com.squareup.okhttp.Request request, IOException e) {

        this.profileFragment.loading = false;
        this.profileFragment.hideProgress();

        Log.e("failure", request.toString());
    }
    @Override
    public void onResponse(com.squareup.okhttp.Response response) throws IOException {
        // An OkHttp body can be read only once, so it is kept in jsonData, where the catch block
        // can also log it.
        String jsonData = response.body().string();
        Log.e("response", jsonData );

        JSONObject jObj = null;

        try {

            jObj = new JSONObject(jsonData);
        
        // A missing "error" key throws and lands in the catch, so nothing is updated.
        boolean error = jObj.getBoolean("error");

        // Check for error node in json
        if ( !error ) {
            if ( this.photoKind != 0 ) {
                this.profileFragment.profile.setNormalCoverUrl( jObj.getString( "normalCoverUrl" ) );
                App.getInstance().setCoverUrl( jObj.getString( "normalCoverUrl" ) );
            } else {
                this.profileFragment.profile.setLowPhotoUrl( jObj.getString( "lowPhotoUrl" ) );
                this.profileFragment.profile.setBigPhotoUrl( jObj.getString( "bigPhotoUrl" ) );
                this.profileFragment.profile.setNormalPhotoUrl( jObj.getString( "normalPhotoUrl" ) );
                // Only the low-resolution URL is stored app-wide; the big and normal URLs live on
                // the fragment's profile alone.
                App.getInstance().setPhotoUrl( jObj.getString( "lowPhotoUrl" ) );
            }
        }

        Log.d("My App", response.toString());
        } catch (Throwable t) {
            Log.e("My App", "Could not parse malformed JSON: \"" + jsonData + "\"");
        } finally {
            // Runs after success, an error flag or a parse failure. Unlike onFailure, this path
            // also calls refreshProfile.
            this.profileFragment.loading = false;
            this.profileFragment.hideProgress();
            this.profileFragment.refreshProfile();
        }
    }
}
