/*
 * Opens the guests screen from the menu; unlike the likes and matches items, it passes no extras.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.content.Intent;
import android.view.View;

class MenuGuestsClickListener implements View.OnClickListener {

    MenuGuestsClickListener(MenuFragment f) {
        fm = f;
    }

    MenuFragment fm;

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(fm.getActivity(), GuestsActivity.class);
        fm.startActivity(intent);
    }
}
