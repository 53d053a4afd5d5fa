/*
 * Click listener shared by the wizard's photo view and its selection views, telling them apart by
 * view id.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.view.View;

import com.ixnonix.fizzybeijingnights.android.R;

/**
 * The wizard's photo opens the photo source choice, a selection opens its options.
 */
class RegisterPageClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterPageClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.photoView) {
            activity.choosePhoto();
        } else {
            activity.showOptions();
        }
    }
}
