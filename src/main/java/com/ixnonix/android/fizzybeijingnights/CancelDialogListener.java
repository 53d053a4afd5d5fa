package com.ixnonix.android.fizzybeijingnights;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	private final DialogHost dialog;

	CancelDialogListener(DialogHost dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Cancels the dialog that received the click, whichever button was pressed.
		dialog.cancel();
	}
}
