/*
 * Opens the gallery screen for the signed-in user's own profile. The id comes from the App
 * singleton and is passed under the profileId extra.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.content.Intent;
import android.view.View;

import com.ixnonix.android.fizzybeijingnights.app.App;

class OpenGalleryClickListener implements View.OnClickListener {
    final MenuFragment fragment;

    OpenGalleryClickListener(MenuFragment menuFragment) {
        fragment = menuFragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent=new Intent(fragment.getActivity(), GalleryActivity.class);
        intent.putExtra("profileId", App.getInstance().getId());
        // Started through the host activity rather than through the fragment.
        fragment.getActivity().startActivity(intent);
    }
}
