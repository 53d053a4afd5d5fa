/*
 * Handles bottom-navigation taps in MainActivity by switching to the fragment for the chosen item
 * id and title, then expanding the app bar with animation. Returning true marks the tapped item as
 * selected.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.support.design.widget.BottomNavigationView;
import android.view.MenuItem;

class MainNavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    final MainActivity activity;

    MainNavigationListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // hideKeyboard runs before the new fragment is displayed.
        this.activity.hideKeyboard();
        this.activity.switchFragment(menuItem.getItemId(), menuItem.getTitle().toString());
        this.activity.appBarLayout.setExpanded(true, true);
        return true;
    }
}
