package com.ixnonix.android.fizzybeijingnights.activity;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import java.util.HashMap;
import java.util.Map;

class RegisterRequest extends CustomRequest
{
	
	final FizzyRegisterActivity activity;
	final String mobile; 
	
	RegisterRequest(FizzyRegisterActivity fizzyregisteractivity, int i1, String s2, Map map, Response.Listener listener1, Response.ErrorListener errorlistener, String s4)
	{
		super(i1, s2, map, listener1, errorlistener);
		activity = fizzyregisteractivity;
		mobile = s4;
	}

	/**
	 * The parameters hold only the mobile number given to the constructor.
	 */
	@Override
	protected Map<String, String> getParams()
	{
		Map<String, String> hashmap = new HashMap<>();
		hashmap.put("mobile", mobile);
		return hashmap;
	}
}
