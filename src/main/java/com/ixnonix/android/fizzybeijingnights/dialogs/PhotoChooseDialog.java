/*
 * Shows a two-row list, gallery then camera, in a plain AlertDialog and hands the tap to the
 * hosting activity. onAttach runs before onCreateDialog and stores the activity as a
 * PhotoChooseListener in listener. The row handler is built with this fragment and reacts to the
 * tap.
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

public class PhotoChooseDialog extends DialogFragment implements Constants {
    public interface PhotoChooseListener {
        public void onGallery();
        public void onCamera();
    }

    /**
     * Package-private, so handler classes in this package can reach it; set in onAttach.
     */
    PhotoChooseListener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host activity that does not implement the interface fails here at attach time, and
            // the cast error is rethrown with the activity's text.
            listener = (PhotoChooseListener)activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement AlertPositiveListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_list_item_1);
        // Gallery is row 0 and camera is row 1, the index the adapter's click handler receives.
        arrayAdapter.add(getString(R.string.action_gallery));
        arrayAdapter.add(getString(R.string.action_camera));
        builder.setAdapter(arrayAdapter, new com.ixnonix.android.fizzybeijingnights.dialogs.PhotoChooseListener(this));
        // Create the AlertDialog object and return it
        return builder.create();
    }

}
