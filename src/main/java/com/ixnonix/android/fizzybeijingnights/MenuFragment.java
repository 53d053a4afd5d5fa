/*
 * Builds the menu screen from fragment_menu and wires each row to its own click listener; each
 * listener is given this fragment.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnonix.fizzybeijingnights.android.R;

/**
 * The menu tab of MainActivity: one row per shortcut, each opening its screen for the signed-in
 * user.
 */
public class MenuFragment extends Fragment {

    public MenuFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching (false), because the fragment manager adds it to
        // container.
        View rootView = inflater.inflate(R.layout.fragment_menu, container, false);
        // Each row id must exist in fragment_menu, or findViewById returns null and the
        // setOnClickListener call throws.
        rootView.findViewById(R.id.menu_my_profile).setOnClickListener(new OpenMyProfileClickListener(this));
        rootView.findViewById(R.id.menu_gallery).setOnClickListener(new OpenGalleryClickListener(this));
        rootView.findViewById(R.id.menu_friends).setOnClickListener(new OpenFriendsClickListener(this));
        rootView.findViewById(R.id.menu_guests).setOnClickListener(new MenuGuestsClickListener(this));
        rootView.findViewById(R.id.menu_likes).setOnClickListener(new MenuLikesClickListener(this));
        rootView.findViewById(R.id.menu_liked).setOnClickListener(new MenuLikedClickListener(this));
        rootView.findViewById(R.id.menu_matches).setOnClickListener(new MenuMatchesClickListener(this));
        rootView.findViewById(R.id.menu_upgrades).setOnClickListener(new MenuUpgradesClickListener(this));
        rootView.findViewById(R.id.menu_settings).setOnClickListener(new MenuSettingsClickListener(this));
        return rootView;
    }
}
