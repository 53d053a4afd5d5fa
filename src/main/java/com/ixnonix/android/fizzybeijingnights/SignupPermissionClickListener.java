/*
 * Click handler that asks for storage access before a photo is picked. The picker opens from
 * onRequestPermissionsResult only when access is granted.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.view.View;
import android.widget.Toast;

import com.ixnonix.fizzybeijingnights.android.R;

class SignupPermissionClickListener implements View.OnClickListener {

    final SignupFragment fragment;

    SignupPermissionClickListener(SignupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The hint toast shows right after the request, whatever the user then chooses.
        fragment.requestStoragePermission();

        Toast.makeText(fragment.getActivity(), fragment.getString(R.string.label_grant_storage_permission), Toast.LENGTH_SHORT).show();
    }
}
