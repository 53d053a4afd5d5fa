/*
 * Dismisses the FirstLikeNolikeDialog fragment, which is passed in at construction, whenever the
 * bound view is clicked.
 */
package com.ixnonix.android.fizzybeijingnights.fragment;

import android.view.View;

class FirstLikeDismissListener implements View.OnClickListener {
    final FirstLikeNolikeDialog fragment;

    FirstLikeDismissListener(FirstLikeNolikeDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismiss();
    }
}
