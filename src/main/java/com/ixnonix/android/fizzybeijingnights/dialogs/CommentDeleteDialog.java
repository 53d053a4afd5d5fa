/*
 * Asks for confirmation before a comment is deleted. Yes hands off to the top-level
 * CommentDeleteListener class, which is built with this fragment so it can read the stored
 * position and the host listener from onAttach. No only closes the dialog.
 */
package com.ixnonix.android.fizzybeijingnights.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.ixnonix.android.fizzybeijingnights.common.Constants;
import com.ixnonix.fizzybeijingnights.android.R;

/**
 * A yes/no confirmation before deleting the comment at the "position" argument ("itemId" is the comment id).
 */
public class CommentDeleteDialog extends DialogFragment implements Constants {

    public interface CommentDeleteListener {
        public void onCommentDelete(int position);
    }

    CommentDeleteListener listener;
    int position;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (CommentDeleteListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement CommentDeleteListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // The bundle is dereferenced directly, so the fragment must always be shown with
        // arguments.
        position = args.getInt("position");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getText(R.string.label_delete));
        builder.setMessage(getText(R.string.label_delete_comment_msg));
        // Fully qualified so it names the top-level click class, not the nested
        // CommentDeleteListener interface with the same simple name.
        builder.setPositiveButton(getText(R.string.action_yes), new com.ixnonix.android.fizzybeijingnights.dialogs.CommentDeleteListener(this));
        builder.setNegativeButton(getText(R.string.action_no), null);
        return builder.create();
    }
}
