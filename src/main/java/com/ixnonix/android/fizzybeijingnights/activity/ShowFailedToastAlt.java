/*
 * Runnable with the same behavior as ShowFailedToast: it builds a ToastUtils from the upload
 * callback's activity and its failed string, then shows it.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import com.ixnonix.android.fizzybeijingnights.util.ToastUtils;
import com.ixnonix.fizzybeijingnights.android.R;

class ShowFailedToastAlt implements Runnable
{

	ShowFailedToastAlt(ProfilePhotoUploadCallback profilephotouploadcallback)
	{
		callback = profilephotouploadcallback;
	}

	final ProfilePhotoUploadCallback callback;

	@Override
	public void run() {
		new ToastUtils(callback.activity, callback.activity.getString(R.string.failed)).show();
	}
}
