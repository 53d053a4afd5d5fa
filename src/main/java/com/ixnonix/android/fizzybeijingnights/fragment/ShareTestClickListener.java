/*
 * Click handler that calls share on its DialogFragmentShare with the literal text "test" on every
 * click.
 */
package com.ixnonix.android.fizzybeijingnights.fragment;

import android.view.View;

class ShareTestClickListener implements View.OnClickListener {

    final DialogFragmentShare shareDialog;

    ShareTestClickListener(DialogFragmentShare shareDialog) {
        this.shareDialog = shareDialog;
    }

    @Override
    public void onClick(View view) {
        shareDialog.share("test");
    }
}
