/*
 * Completes a signup photo upload. A network failure clears loading and hides progress. A reply is
 * parsed as JSON, and when its error flag is false its "lowPhotoUrl" becomes the fragment's
 * photoUrl.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import org.json.JSONObject;

class SignupUploadCallback implements Callback {
	final SignupFragment fragment;
	
	SignupUploadCallback(SignupFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onFailure(Request request, IOException e) {
		fragment.loading = false;
		fragment.hideProgress();
		Log.e("failure", request.toString()); 
	}

	@Override
	public void onResponse(Response response) throws IOException {
		// If reading the body throws, the IOException leaves before the try, so onPhotoUploaded is
		// not reached.
		String res = response.body().string();
		Log.e("response", res);
		try {
	   	//Parsing json object response
	    	//response will be a json object
	        JSONObject jsonObject = new JSONObject(res);
	        boolean error = jsonObject.getBoolean("error");

	        // checking for error status
	        if (!error) {
				fragment.photoUrl = jsonObject.getString("lowPhotoUrl");
			}
	  		
	        Log.d("My App", response.toString());
		} catch (Throwable t) {
	    	    Log.e("My App", "Could not parse malformed JSON: \"" + t.getMessage() + "\"");
	    } finally {
			// Runs after any parse outcome, so on a malformed reply or a true error flag photoUrl
			// keeps its previous value.
			fragment.onPhotoUploaded();
	    }
	}

}
