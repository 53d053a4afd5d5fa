package com.ixnonix.android.fizzybeijingnights;

import android.view.View;

/**
 * Click listener for reset account information fields
 *
 */
class SignupResetClickListener implements View.OnClickListener {

    /**
     * Clears the stored signup credentials and shows the form in place of the loading view.
     */
    final SignupFragment fragment;
    SignupResetClickListener(SignupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        fragment.username = "";
        fragment.password = "";
        fragment.email = "";

        // Hides the loading view and shows the form.
        fragment.loadingView.setVisibility(View.GONE);
        fragment.contentView.setVisibility(View.VISIBLE);
    }
}
