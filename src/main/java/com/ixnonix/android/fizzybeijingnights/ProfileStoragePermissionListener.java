/*
 * Click handler that asks the profile fragment to request storage permission and at the same
 * moment shows a short toast asking the user to grant it.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.view.View;
import android.widget.Toast;

import com.ixnonix.fizzybeijingnights.android.R;

class ProfileStoragePermissionListener implements View.OnClickListener {

    final ProfileFragment fragment;

    ProfileStoragePermissionListener(ProfileFragment fragment1){

        fragment = fragment1;

    }

    @Override
    public void onClick(View v) {

        fragment.requestStoragePermission();
        // The toast appears right after the request is issued, not after the user answers.
        Toast.makeText(fragment.getActivity(), fragment.getString(R.string.label_grant_storage_permission),
                Toast.LENGTH_SHORT).show();

    }
}
