/*
 * Dismisses the default-password dialog fragment, which is passed in at construction, whenever the
 * bound view is clicked.
 */
package com.ixnonix.android.fizzybeijingnights.fragment;

import android.view.View;

class DefaultPwdDismissListener implements View.OnClickListener {
    final FragmentShowDefaultPwd fragment;

    DefaultPwdDismissListener(FragmentShowDefaultPwd fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismiss();
    }
}
