/*
 * Volley retry policy for profile settings requests: each attempt gets a 50000 millisecond
 * timeout, and retry rethrows the error at once, so a failed request is not attempted again.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

class ProfileSettingRetryPolicy implements com.android.volley.RetryPolicy
{

	ProfileSettingRetryPolicy(ProfileSettingActivity setting)
	{
		activity = setting;
	}

	final ProfileSettingActivity activity;

	@Override
	public int getCurrentTimeout()
	{
		return 50000;
	}

	@Override
	public void retry(com.android.volley.VolleyError volleyerror) throws com.android.volley.VolleyError
	{
		throw volleyerror;
	}

	@Override
	public int getCurrentRetryCount()
	{
		return 50000;
	}
}
