/*
 * Handles a tap on the add-photo screen's permission prompt. It asks the fragment to request
 * storage access, then shows a short toast asking the user to grant the storage permission.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.view.View;
import android.widget.Toast;

import com.ixnonix.fizzybeijingnights.android.R;

class AddPhotoPermissionClickListener implements View.OnClickListener {
    final AddPhotoFragment addPhotoFragment;

    AddPhotoPermissionClickListener(AddPhotoFragment fragment) {
        this.addPhotoFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.addPhotoFragment.requestStoragePermission();
        Toast.makeText(this.addPhotoFragment.getActivity(), this.addPhotoFragment.getString(R.string.label_grant_storage_permission), Toast.LENGTH_SHORT).show();
    }
}
