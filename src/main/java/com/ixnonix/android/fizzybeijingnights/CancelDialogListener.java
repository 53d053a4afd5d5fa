/*
 * Dialog button handler that cancels the dialog whose button was clicked.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	private final DialogInterface dialog;

	CancelDialogListener(DialogInterface dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Cancels the dialog passed to the callback, not the stored field.
		dialog.cancel();
	}
}
