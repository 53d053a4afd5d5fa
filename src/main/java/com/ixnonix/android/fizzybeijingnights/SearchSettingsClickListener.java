/*
 * Opens the search settings dialog from the search screen and passes it the fragment's current
 * filter values as integer arguments. The soft keyboard is then hidden, so it does not stay over
 * the dialog.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ixnonix.android.fizzybeijingnights.dialogs.SearchSettingsDialog;

class SearchSettingsClickListener implements View.OnClickListener {
    final SearchFragment searchFragment;

    SearchSettingsClickListener(SearchFragment fragment) {
        this.searchFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        FragmentManager fragmentManager = this.searchFragment.getActivity().getFragmentManager();
        DialogFragment dialog = new SearchSettingsDialog();
        // Eight integer fields are copied into the bundle at click time. Changes made to the
        // fragment later therefore do not reach a dialog that is already open.
        Bundle bundle = new Bundle();
        bundle.putInt("searchGender", this.searchFragment.searchGender);
        bundle.putInt("searchOnline", this.searchFragment.minAge);
        bundle.putInt("searchPhoto", this.searchFragment.maxAge);
        bundle.putInt("searchProMode", this.searchFragment.distance);
        bundle.putInt("searchAgeFrom", this.searchFragment.minimumDistance);
        bundle.putInt("searchAgeTo", this.searchFragment.maxDistance);
        bundle.putInt("searchSexOrientation", this.searchFragment.searchSexOrientation);
        bundle.putInt("searchModeration", this.searchFragment.searchModeration);
        dialog.setArguments(bundle);
        // The dialog is shown through the activity's fragment manager under a fixed tag. The
        // keyboard is then hidden using the window token of the fragment's view, which requires
        // getView to return a view at this point.
        dialog.show(fragmentManager, "alert_dialog_search_settings");
        ((InputMethodManager) this.searchFragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.searchFragment.getView().getWindowToken(), 0);
    }
}
