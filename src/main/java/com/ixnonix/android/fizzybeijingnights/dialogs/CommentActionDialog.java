/*
 * Shows a one-row list to reply to a comment and hands the tap to the top-level
 * CommentActionListener class. That class is built with this fragment, so it can read the stored
 * position and the host listener bound in onAttach.
 */
package com.ixnonix.android.fizzybeijingnights.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.ixnonix.android.fizzybeijingnights.common.Constants;
import com.ixnonix.fizzybeijingnights.android.R;

/**
 * A one-row menu to reply to the comment at the "position" argument. The host activity receives the choice.
 */
public class CommentActionDialog extends DialogFragment implements Constants {

    public interface CommentActionListener {
        public void onCommentAction(int position);
    }

    CommentActionListener listener;
    int position;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (CommentActionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement CommentActionListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Read without a null check, so the fragment must be given an arguments bundle; a bundle
        // without the key yields 0.
        position = args.getInt("position");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_list_item_1);
        arrayAdapter.add(getString(R.string.action_reply));
        // The package is spelled out because inside this class the simple name
        // CommentActionListener means the nested interface, which cannot be instantiated. Tapping
        // an adapter row also dismisses the dialog.
        builder.setAdapter(arrayAdapter, new com.ixnonix.android.fizzybeijingnights.dialogs.CommentActionListener(this));
        return builder.create();
    }
}
