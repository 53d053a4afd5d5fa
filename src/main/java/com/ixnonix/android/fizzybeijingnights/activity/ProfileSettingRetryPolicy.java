package com.ixnonix.android.fizzybeijingnights.activity;

/**
 * Both int getters return 50000, and the error callback does nothing.
 */
class ProfileSettingRetryPolicy implements c.a.a.u
{

	ProfileSettingRetryPolicy(ProfileSettingActivity setting)
	{
		activity = setting;
	}

	final ProfileSettingActivity activity;

	@Override
	public int a()
	{
		return 50000;
	}

	@Override
	public void a(c.a.a.x volleyerror)
	{
	}

	@Override
	public int b()
	{
		return 50000;
	}
}
