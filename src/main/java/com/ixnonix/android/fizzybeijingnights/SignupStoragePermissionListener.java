/*
 * Makes sure write-external-storage permission is held before the signup photo picker opens. If
 * the permission is granted, choosePhoto runs at once. If not, the fragment requests it with
 * request code 1, and the choice arrives later in the fragment's permission result callback.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

class SignupStoragePermissionListener implements View.OnClickListener{
	final SignupFragment fragment;
	
	SignupStoragePermissionListener(SignupFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		if (ContextCompat.checkSelfPermission(fragment.getActivity(),
				Manifest.permission.WRITE_EXTERNAL_STORAGE)
				!= PackageManager.PERMISSION_GRANTED) {
			// Permission is not granted
			// Should we show an explanation?
			if (ActivityCompat.shouldShowRequestPermissionRationale(fragment.getActivity(),
					Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			        
				// This branch makes the same request as the else branch, so no explanation is
				// shown before the system dialog.
				fragment
						.requestPermissions(
								new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
								1);
			} else {

				// No explanation needed, we can request the permission.
				fragment
						.requestPermissions(
								new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
								1);
			}
		} else {
			fragment.choosePhoto();
		}

	}

}
