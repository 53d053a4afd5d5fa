/*
 * Handles a click in MenuFragment by starting ProfileActivity for the signed-in user, with that
 * user's id as the profileId extra.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.content.Intent;
import android.view.View;

import com.ixnonix.android.fizzybeijingnights.app.App;

class OpenMyProfileClickListener implements View.OnClickListener {
    final MenuFragment fragment;

    OpenMyProfileClickListener(MenuFragment menuFragment) {
        fragment = menuFragment;
    }

    @Override
    public void onClick(View view) {
        // Needs the fragment attached, because getActivity() supplies both the context here and
        // the starter below.
        Intent intent = new Intent(fragment.getActivity(), ProfileActivity.class);
        // Always opens the signed-in user's own profile, with the id taken from the app instance.
        intent.putExtra("profileId", App.getInstance().getId());
        fragment.getActivity().startActivity(intent);
    }
}
