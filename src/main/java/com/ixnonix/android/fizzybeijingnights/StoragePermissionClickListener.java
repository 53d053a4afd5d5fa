/*
 * When clicked, opens the app's settings through ChatFragment and shows a toast asking the user to
 * grant storage permission.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.view.View;
import android.widget.Toast;

import com.ixnonix.fizzybeijingnights.android.R;

class StoragePermissionClickListener implements View.OnClickListener {
    final ChatFragment fragment;

    StoragePermissionClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openAppSettings();
        // The toast uses the application context held by the Facebook SDK, not the fragment's
        // activity, so the SDK must be initialized before this runs.
        Toast.makeText(com.facebook.FacebookSdk.getApplicationContext(),
                fragment.getString(R.string.label_grant_storage_permission), Toast.LENGTH_SHORT).show();

    }
}
