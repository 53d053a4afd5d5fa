/*
 * Click handler whose action depends on whose profile is shown: on the user's own profile it opens
 * the add-photo screen for a result, otherwise it blacklists the profile, or shows an error toast
 * if it is already blacklisted.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.fizzybeijingnights.android.R;

class ProfileAddPhotoClickListener implements View.OnClickListener {
    final ProfileFragment fragment;

    ProfileAddPhotoClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.profile.getId() == App.getInstance().getId()) {
            Intent intent = new Intent(fragment.getActivity(), AddPhotoActivity.class);
            // Request code 11 identifies this result when the add-photo screen returns to the
            // fragment's onActivityResult.
            fragment.startActivityForResult(intent, 11);
        } else if (!fragment.profile.isInBlackList()) {
            fragment.addToBlacklist(fragment.profile.getId());
        } else {
            // Reached only for another user's profile that is already in the blacklist.
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.error_action), Toast.LENGTH_SHORT).show();
        }
    }
}
