/*
 * Offers a single remove action for one of the user's own comments in an AlertDialog list.
 * onAttach casts the host activity to MyCommentActionListener. onCreateDialog reads the comment
 * index from the "position" argument into a package-private field and hands this fragment to the
 * row handler.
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

public class MyCommentActionDialog extends DialogFragment implements Constants {
    public interface MyCommentActionListener {
        public void onRemove(int position);
    }

    MyCommentActionListener listener;
    /**
     * Comment index from the arguments; it is 0 when the key is absent, and getArguments() must
     * not be null.
     */
    int position;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (MyCommentActionListener)activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement AlertPositiveListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        position = args.getInt("position");

        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_list_item_1);
        // This is the only row, so a tap always arrives at the handler as index 0.
        arrayAdapter.add(getString(R.string.action_remove));
        builder.setAdapter(arrayAdapter, new com.ixnonix.android.fizzybeijingnights.dialogs.MyCommentActionListener(this));
        // Create the AlertDialog object and return it
        return builder.create();
    }

}
