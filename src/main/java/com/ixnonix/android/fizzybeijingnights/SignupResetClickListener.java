package com.ixnonix.android.fizzybeijingnights;

import android.view.View;

/**
 * Click listener for reset account information fields
 *
 */
class SignupResetClickListener implements View.OnClickListener {

    /**
     * Clears the stored signup credentials and shows the loading view in place of the form.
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

        // Shows the loading view and hides the form.
        fragment.loadingView.setVisibility(View.VISIBLE);
        fragment.contentView.setVisibility(View.GONE);
    }
}
