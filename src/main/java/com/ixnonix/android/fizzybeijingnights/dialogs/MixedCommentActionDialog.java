/*
 * Offers reply and remove for one comment in an AlertDialog list and passes the tap on to the host
 * activity. The comment's index arrives in the "position" argument and is kept in a
 * package-private field next to listener. onAttach fills listener by casting the activity to
 * CommentActionListener, and the row handler is given this fragment.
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

public class MixedCommentActionDialog extends DialogFragment implements Constants {
    public interface CommentActionListener {
        public void onReply(int position);
        public void onRemove(int position);
    }

    CommentActionListener listener;
    /**
     * Index of the comment the actions apply to; it is 0 if the argument key is missing.
     */
    int position;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (CommentActionListener)activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement AlertPositiveListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // getArguments() must not be null here, or this line throws before the dialog is built.
        position = args.getInt("position");

        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_list_item_1);
        // Reply is row 0 and remove is row 1.
        arrayAdapter.add(getString(R.string.action_reply));
        arrayAdapter.add(getString(R.string.action_remove));
        builder.setAdapter(arrayAdapter, new MixedCommentActionListener(this));
        // Create the AlertDialog object and return it
        return builder.create();
    }

}
