/*
 * Opens the friends screen for the signed-in user's own profile. The id comes from the App
 * singleton and is passed under the profileId extra.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.content.Intent;
import android.view.View;

import com.ixnonix.android.fizzybeijingnights.app.App;

class OpenFriendsClickListener implements View.OnClickListener {
    final MenuFragment fragment;

    OpenFriendsClickListener(MenuFragment menuFragment) {
        fragment = menuFragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent=new Intent(fragment.getActivity(), FriendsActivity.class);
        intent.putExtra("profileId", App.getInstance().getId());
        // The activity is started through the fragment itself.
        fragment.startActivity(intent);
    }
}
