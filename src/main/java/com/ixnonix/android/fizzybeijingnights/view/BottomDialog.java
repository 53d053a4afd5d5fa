/*
 * Builds and immediately shows a bottom-anchored pop-up with up to four option rows and a cancel
 * row, and passes taps on option rows to a listener the caller supplies. The constructor inflates
 * the layout into a separate Dialog with its own style and keeps it in a field. That inner dialog,
 * not this object, is what appears on screen, and it is what dismissDialog and the cancel row
 * close. Callers fill rows one and two with setOneText and setTwoText, reveal rows three and four
 * with showExtraItems, and register a listener before any option row is tapped.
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

/***Bottom dialog***/

public class BottomDialog extends Dialog {

    /**
     * Inner dialog that carries the content view and the window settings; this object's own window
     * is given no content here.
     */
    private Dialog dialog;
    private TextView threeText, fourText;
    private TextView oneText, twoText, cancelText;
    private View line2, line3;
    private BottomDialogListener listener;

    public BottomDialog(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        dialog = new Dialog(getContext(), R.style.BottomDialogStyle);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_bottom, null);
        oneText = view.findViewById(R.id.tv_dialog_one);
        twoText = view.findViewById(R.id.tv_dialog_two);
        cancelText = view.findViewById(R.id.tv_dialog_cancel);
        threeText = view.findViewById(R.id.tv_dialog_three);
        fourText = view.findViewById(R.id.tv_dialog_four);
        line2 = view.findViewById(R.id.line_2);
        line3 = view.findViewById(R.id.line_3);
        // One listener class serves all five rows and tells them apart by view id.
        oneText.setOnClickListener(new BottomDialogClickListener());
        twoText.setOnClickListener(new BottomDialogClickListener());
        threeText.setOnClickListener(new BottomDialogClickListener());
        fourText.setOnClickListener(new BottomDialogClickListener());
        cancelText.setOnClickListener(new BottomDialogClickListener());
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The width is 95% of the display width, so a 1080 px display gives a 1026 px dialog. With
        // bottom gravity, y lifts the dialog 20 px above the bottom edge.
        attributes.width = (int)(window.getWindowManager().getDefaultDisplay().getWidth() * 0.95);
        attributes.y = 20;
        window.setAttributes(attributes);
        // The inner dialog is shown during construction, so it appears before any text or listener
        // has been set.
        dialog.show();
    }

    private class BottomDialogClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Option rows call the listener directly, so setListener must have run before any of
            // them is tapped. The cancel row closes the inner dialog without notifying the
            // listener.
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

    public void setListener(BottomDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Reveals rows three and four together with their separator lines. This class has no text
     * setters for those rows, so their text comes from the layout.
     */
    public void showExtraItems() {
        threeText.setVisibility(View.VISIBLE);
        fourText.setVisibility(View.VISIBLE);
        line2.setVisibility(View.VISIBLE);
        line3.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing when the inner dialog is absent or already hidden, so it can be called more
     * than once.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Setting the text also makes the row visible; a row whose setter is never called keeps the
     * visibility the layout gives it.
     */
    public void setOneText(String s) {
        oneText.setText(s);
        oneText.setVisibility(View.VISIBLE);
    }

    public void setTwoText(String s) {
        twoText.setText(s);
        twoText.setVisibility(View.VISIBLE);
    }

    /**
     * Empty override: this dialog contributes no keyboard shortcut groups.
     */
    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, Menu menu, int deviceId) {
    }

    /**
     * Callbacks for the four option rows only; the cancel row has no callback.
     */
    public interface BottomDialogListener {
        void onThreeClick();
        void onTwoClick();
        void onFourClick();
        void onOneClick();
    }

}
