/*
 * Runnable that shows a toast with the success string, taking both context and text from the
 * activity held by the photo upload callback.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import com.ixnonix.android.fizzybeijingnights.util.ToastUtils;
import com.ixnonix.fizzybeijingnights.android.R;

class ShowSuccessToast implements Runnable
{

	ShowSuccessToast(ProfilePhotoUploadCallback profilephotouploadcallback)
	{
		callback = profilephotouploadcallback;
	}

	final ProfilePhotoUploadCallback callback;

	@Override
	public void run()
	{
		new ToastUtils(callback.activity, callback.activity.getString(R.string.success)).show();
	}
}
