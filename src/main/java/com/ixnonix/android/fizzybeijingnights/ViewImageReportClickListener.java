/*
 * Shows PhotoReportDialog on the activity's platform fragment manager, not the support one. The
 * chosen reason comes back through ViewImageActivity.onReport, which passes only the reason on to
 * the fragment.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;

import com.ixnonix.android.fizzybeijingnights.dialogs.PhotoReportDialog;

/**
 * Opens the report reasons for the viewed item; the activity passes the chosen reason back.
 */
class ViewImageReportClickListener implements View.OnClickListener {
    final ViewImageFragment fragment;

    ViewImageReportClickListener(ViewImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        DialogFragment dialog = new PhotoReportDialog();
        Bundle args = new Bundle();
        // Both arguments start at 0; onReport in this screen drops the position.
        args.putInt("position", 0);
        args.putInt("reason", 0);
        dialog.setArguments(args);
        dialog.show(fragment.getActivity().getFragmentManager(), "alert_dialog_photo_report");
    }
}
