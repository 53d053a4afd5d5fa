/*
 * Builds and immediately shows a bottom-anchored pop-up with four option rows and a cancel row,
 * and reports taps on option rows to a listener the caller supplies. The layout is inflated into a
 * separately styled inner Dialog, which is the window the user sees and the one that dismissDialog
 * and the cancel row close. Each option row has its own text setter, and calling it also reveals
 * that row.
 */
package com.ixnonix.android.fizzybeijingnights.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyboardShortcutGroup;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixnonix.fizzybeijingnights.android.R;

import java.util.List;

/***Menu dialog***/

public class MenuDialog extends Dialog {

    /**
     * Inner dialog that holds the content and window settings; this object's own window gets no
     * content.
     */
    private Dialog dialog;

    private TextView oneText, twoText, threeText, fourText, cancelText;

    private MenuDialogListener listener;

    public MenuDialog(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        dialog = new Dialog(getContext(), R.style.BottomDialogStyle);
        // Uses a different layout from the bottom dialog, but the view ids for the five rows are
        // the same.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.menu5dialog, null);
        oneText = view.findViewById(R.id.tv_dialog_one);
        twoText = view.findViewById(R.id.tv_dialog_two);
        cancelText = view.findViewById(R.id.tv_dialog_cancel);
        threeText = view.findViewById(R.id.tv_dialog_three);
        fourText = view.findViewById(R.id.tv_dialog_four);

        // A single listener class handles all five rows and tells them apart by view id.
        oneText.setOnClickListener(new MenuDialogClickListener());
        twoText.setOnClickListener(new MenuDialogClickListener());
        threeText.setOnClickListener(new MenuDialogClickListener());
        fourText.setOnClickListener(new MenuDialogClickListener());
        cancelText.setOnClickListener(new MenuDialogClickListener());
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The dialog takes 95% of the display width, so a 720 px display gives 684 px. With bottom
        // gravity, y raises it 20 px off the bottom edge.
        attributes.width = (int)(window.getWindowManager().getDefaultDisplay().getWidth() * 0.95);
        attributes.y = 20;
        window.setAttributes(attributes);
        // Shown during construction, so the texts and the listener are set on a dialog that is
        // already visible.
        dialog.show();
    }

    private class MenuDialogClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The listener is invoked directly, so setListener must precede any tap on an option
            // row. The cancel row only closes the inner dialog and sends no callback.
            switch (v.getId()) {
                case R.id.tv_dialog_one:
                    listener.onOneClick();
                    break;
                case R.id.tv_dialog_two:
                    listener.onTwoClick();
                    break;
                case R.id.tv_dialog_three:
                    listener.onThreeClick();
                    break;
                case R.id.tv_dialog_four:
                    listener.onFourClick();
                    break;
                case R.id.tv_dialog_cancel:
                    dialog.dismiss();
                    break;
            }
        }
    }

    public void setListener(MenuDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Closes the inner dialog only when it exists and is showing; otherwise it does nothing.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Sets the label and makes the row visible, so rows without a setter call keep the visibility
     * the layout gives them.
     */
    public void setOneText(String s) {
        oneText.setText(s);
        oneText.setVisibility(View.VISIBLE);
    }

    public void setTwoText(String s) {
        twoText.setText(s);
        twoText.setVisibility(View.VISIBLE);
    }

    public void setThreeText(String s) {
        threeText.setText(s);
        threeText.setVisibility(View.VISIBLE);
    }

    public void setFourText(String s) {
        fourText.setText(s);
        fourText.setVisibility(View.VISIBLE);
    }

    /**
     * Empty override: no keyboard shortcut groups are offered.
     */
    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, Menu menu, int deviceId) {
    }

    /**
     * One callback per option row; there is none for cancel.
     */
    public interface MenuDialogListener {
        void onThreeClick();
        void onTwoClick();
        void onFourClick();
        void onOneClick();
    }

}
