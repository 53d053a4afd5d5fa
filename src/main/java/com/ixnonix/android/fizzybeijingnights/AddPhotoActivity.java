/*
 * Gives HostActivity the add-photo form and its title; the form itself sets the result and
 * finishes this activity after a publish.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.support.v4.app.Fragment;

import com.ixnonix.fizzybeijingnights.android.R;

/**
 * Hosts AddPhotoFragment; returns RESULT_OK once an item was published.
 */
public class AddPhotoActivity extends HostActivity {

    @Override
    protected Fragment newFragment() {
        return new AddPhotoFragment();
    }

    @Override
    protected int titleId() {
        return R.string.title_activity_add_photo;
    }
}
