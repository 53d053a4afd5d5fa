/*
 * Opens the matches screen from the menu for the signed-in account, passing the app-wide account
 * id as "profileId" so the screen shows the user's own matches.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.content.Intent;
import android.view.View;

import com.ixnonix.android.fizzybeijingnights.app.App;

class MenuMatchesClickListener implements View.OnClickListener {

    MenuMatchesClickListener(MenuFragment f) {
        fm = f;
    }

    MenuFragment fm;

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fm.getActivity(), MatchesActivity.class);
        intent.putExtra("profileId", App.getInstance().getId());
        fm.startActivity(intent);
    }
}
