/*
 * Scrolls the city list so that the section for the letter touched on the side bar sits at the
 * top.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import com.ixnonix.android.fizzybeijingnights.sortrerecylerview.SideBar;
import com.ixnonix.fizzybeijingnights.android.R;

/**
 * Scrolls the city list to the letter touched on the side bar.
 */
class CityLetterChangeListener implements SideBar.LetterChangedListener {

    final ChooseCityActivity activity;

    CityLetterChangeListener(ChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLetterChanged(String letter) {
        // The popular-cities label has no letter section, so it scrolls to the head of the list,
        // position 0.
        if (letter.contains(activity.getString(R.string.popcity))) {
            activity.layoutManager.scrollToPositionWithOffset(0, 0);
        } else {
            // Only the first character of the label is used for the lookup.
            int index = activity.cityAdapter.getPositionForLetter(letter.charAt(0));
            // -1 means no city starts with that letter, so the list stays where it is.
            if (index != -1) {
                activity.layoutManager.scrollToPositionWithOffset(index, 0);
            }
        }
    }

}
