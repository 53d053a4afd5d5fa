/*
 * Clears the city search box when its clear control is tapped: it hides the soft keyboard, empties
 * and unfocuses ChooseCityActivity's search field, and hides that activity's cancel text.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ChooseCityClearClickListener implements View.OnClickListener {
    private final ChooseCityActivity cityActivity;

    ChooseCityClearClickListener(ChooseCityActivity cityActivity) {
        this.cityActivity = cityActivity;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) cityActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token comes from the decor view, so the keyboard is hidden no matter which
        // view inside the window holds focus.
        imm.hideSoftInputFromWindow(cityActivity.getWindow().getDecorView().getWindowToken(), 0);
        cityActivity.searchEdit.setText("");
        cityActivity.searchEdit.clearFocus();
        cityActivity.cancelText.setVisibility(View.GONE);
    }
}
