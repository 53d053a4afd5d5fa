/*
 * Click handler that asks its DialogFragmentShare to share the fixed text "test" each time the
 * view is clicked.
 */
package com.ixnonix.android.fizzybeijingnights.fragment;

import android.view.View;

class ShareTestButtonClickListener implements View.OnClickListener {
    final DialogFragmentShare shareDialog;

    ShareTestButtonClickListener(DialogFragmentShare shareDialog) {
        this.shareDialog = shareDialog;
    }

    @Override
    public void onClick(View view) {
        shareDialog.share("test");
    }
}
