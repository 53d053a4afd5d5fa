/*
 * A two-button AlertDialog over a custom layout. The host supplies the confirm callback through
 * setListener before showing it. The callback is kept only in a field, so it must be set on the
 * instance that is actually shown.
 */
package com.ixnonix.android.fizzybeijingnights.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.ixnonix.fizzybeijingnights.android.R;

/**
 * Asks before logging out: cancel only closes (LogoutCancelClickListener), confirm calls the
 * listener and closes (LogoutConfirmClickListener).
 */
public class DialogLogout extends DialogFragment {

    public interface LogoutConfirmListener {
        void onLogoutConfirmed();
    }

    /**
     * Null until setListener is called.
     */
    public LogoutConfirmListener listener;

    /**
     * The empty constructor the framework needs when it re-creates the fragment.
     */
    public DialogLogout() {
    }

    public void setListener(LogoutConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_logout, null);
        view.findViewById(R.id.tv_logout_cancel).setOnClickListener(new LogoutCancelClickListener(this));
        // Both handlers receive this fragment, so they can dismiss it.
        view.findViewById(R.id.tv_logout_confirm).setOnClickListener(new LogoutConfirmClickListener(this));
        return new AlertDialog.Builder(getActivity()).setView(view).create();
    }
}
