/*
 * Shows a dialog pinned to the bottom of the screen with gallery, camera and cancel rows, built by
 * hand from the dialog_bottom layout instead of AlertDialog. onAttach stores the host activity as
 * a MsgImageChooseListener. onCreateDialog inflates the layout, labels two rows, gives each of the
 * three rows a click handler holding this fragment, and then sizes and places the window.
 */
package com.ixnonix.android.fizzybeijingnights.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixnonix.android.fizzybeijingnights.common.Constants;
import com.ixnonix.fizzybeijingnights.android.R;

public class MsgImageChooseDialog extends DialogFragment implements Constants {
    public interface MsgImageChooseListener {
        public void onGallery();
        public void onCamera();
    }

    MsgImageChooseListener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (MsgImageChooseListener)activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement AlertPositiveListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialogStyle);
        // Inflated with no parent, so the root layout params from the XML are not applied; the
        // window width set below decides the size.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_bottom, null);
        TextView tvOne = (TextView)view.findViewById(R.id.tv_dialog_one);
        TextView tvTwo = (TextView)view.findViewById(R.id.tv_dialog_two);
        TextView tvThree = (TextView)view.findViewById(R.id.tv_dialog_cancel);
        // dialog_bottom is shared, so this dialog names its two rows itself.
        tvOne.setText(R.string.action_gallery);
        tvTwo.setText(R.string.action_camera);
        tvThree.setOnClickListener(new MsgImageCancelListener(this));
        // The gallery row is wired to MsgImageSendListener and the camera row to
        // MsgImageSaveListener.
        tvOne.setOnClickListener(new MsgImageSendListener(this));
        tvTwo.setOnClickListener(new MsgImageSaveListener(this));
        dialog.setContentView(view);
        // Place center in bottom of screen
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        // Width is 95% of the display width; for example, 1080 px gives (int)1026.0 = 1026 px. The
        // attributes are changed after setContentView and then written back with setAttributes.
        wl.width = (int)(window.getWindowManager().getDefaultDisplay().getWidth() * 0.95);
        // With bottom gravity, y lifts the window 20 px above the bottom edge.
        wl.y = 20;
        window.setAttributes(wl);
        return dialog;
    }

}
