/*
 * Shows a custom AlertDialog with one button. The callback the host sets through setListener is
 * reached by the button's handler through this fragment.
 */
package com.ixnonix.android.fizzybeijingnights.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.ixnonix.fizzybeijingnights.android.R;

/**
 * Tells that the account data is saved; OK calls the listener, then closes (SaveOkConfirmClickListener).
 */
public class DialogSaveOk extends DialogFragment {

    public interface SaveOkListener {
        void onConfirm();
    }

    /**
     * Null until setListener is called. It lives only in this field, so it has to be set on the
     * shown instance.
     */
    public SaveOkListener listener;

    /**
     * The empty constructor needed for re-creation by the framework.
     */
    public DialogSaveOk() {
    }

    public void setListener(SaveOkListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_save_ok, null);
        // The handler is given the fragment, so it can reach listener and then dismiss.
        view.findViewById(R.id.tv_saveok_ok).setOnClickListener(new SaveOkConfirmClickListener(this));
        return new AlertDialog.Builder(getActivity()).setView(view).create();
    }
}
