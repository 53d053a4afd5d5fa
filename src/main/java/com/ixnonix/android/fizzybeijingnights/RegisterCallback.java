/*
 * Handles the reply to the photo upload during registration. It stores lowPhotoUrl in
 * RegisterActivity when the JSON reports no error, hides the progress indicator, then calls
 * signup. signup queues a Volley POST to the sign-up endpoint, with listeners built from this
 * callback.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

class RegisterCallback implements Callback {
	final RegisterActivity registerActivity;
	RegisterCallback (RegisterActivity registerActivity) {
		this.registerActivity = registerActivity;
	}

	@Override
	public void onFailure(Request request, IOException e) {
		registerActivity.hideProgress();
	    Log.e("failure",request.toString());
	}

	@Override
	public void onResponse(Response response) throws IOException {
		// An OkHttp body can be read only once, so it is kept here as a string.
		String resStr = response.body().string();
        Log.e("response",resStr);
        
	    JSONObject obj;
		try {
	        obj = new JSONObject(resStr);
	    	
	            if (obj.getBoolean("error") == false) {
	                registerActivity.lowPhotoUrl = obj.getString("lowPhotoUrl");
	            }
	            Log.d("My App", response.toString());
	        } catch (Throwable t) {
	            Log.e("My App", "Could not parse malformed JSON: \"" + t.getMessage() + "\"");
	        } finally {
				registerActivity.hideProgress();
				// sign up is sent whether or not the photo upload succeeded
				signup();
			}
	}

	/**
	 * Sends the sign-up, with lowPhotoUrl when an upload stored one.
	 */
	void signup() {
		        com.android.volley.Request<JSONObject> registerProfileRequest = new SignupRequest(this,
		           	     1,
		      		     "https://api.app-backend.example/api/v2/method/account.signUp.inc.php", 
		                 null, 
		                 new SignupResponseListener(this), 
		                 new SignupErrorListener(this)
		        );
		        // A 50-second timeout with zero retries and a multiplier of 1.0 means the sign-up
		        // is tried only once.
		        registerProfileRequest.setRetryPolicy(new DefaultRetryPolicy(
		                (int) TimeUnit.SECONDS.toMillis(50),
		                0,
		                1.0F));
	            App.getInstance().addToRequestQueue(registerProfileRequest);
	}
}
