/*
 * Volley request for the registration flow that carries the phone number given at construction;
 * the method, URL, params and both listeners go straight to CustomRequest.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import java.util.HashMap;
import java.util.Map;

class RegisterRequest extends CustomRequest
{
	
	final FizzyRegisterActivity activity;
	final String mobile; 
	
	RegisterRequest(FizzyRegisterActivity activity, int method, String url, Map params, Response.Listener listener, Response.ErrorListener errorListener, String mobile)
	{
		super(method, url, params, listener, errorListener);
		this.activity = activity;
		this.mobile = mobile;
	}

	/**
	 * Supplies the form parameters as a new map holding only the stored mobile value under the key
	 * "mobile".
	 */
	@Override
	protected Map<String, String> getParams()
	{
		Map<String, String> hashmap = new HashMap<>();
		hashmap.put("mobile", mobile);
		return hashmap;
	}
}
