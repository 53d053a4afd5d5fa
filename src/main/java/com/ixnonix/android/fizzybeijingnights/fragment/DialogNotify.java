/*
 * Shows a message text in a custom AlertDialog. The text is read from the arguments each time the
 * dialog is built. The OK handler receives this fragment.
 */
package com.ixnonix.android.fizzybeijingnights.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.ixnonix.fizzybeijingnights.android.R;

/**
 * A message with one OK button (NotifyDismissClickListener). The message travels in the arguments,
 * so it survives a re-creation through the empty constructor.
 */
public class DialogNotify extends DialogFragment {

    /**
     * Used by the framework on re-creation. The arguments set earlier are restored, so the message
     * is still there.
     */
    public DialogNotify() {
    }

    /**
     * The annotation silences lint's check on fragment constructors that take parameters. Its only
     * state goes into the arguments.
     */
    @SuppressLint("ValidFragment")
    public DialogNotify(String message) {
        Bundle args = new Bundle();
        args.putString("message", message);
        setArguments(args);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_notify, null);
        TextView messageView = (TextView) view.findViewById(R.id.tv_notify_message);
        // Shows an empty text when there are no arguments, for example after the empty
        // constructor, or when the "message" key is absent.
        messageView.setText(getArguments() == null ? "" : getArguments().getString("message", ""));
        view.findViewById(R.id.tv_notify_ok).setOnClickListener(new NotifyDismissClickListener(this));
        return new AlertDialog.Builder(getActivity()).setView(view).create();
    }
}
