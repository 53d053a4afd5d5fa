/*
 * Click handler for the chat's emoji and keyboard toggle. It first closes the actions and stickers
 * panels, then shows or dismisses the emoji popup depending on whether the popup is already
 * showing.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ChatInputToggleListener implements View.OnClickListener {

    final ChatFragment fragment;

    ChatInputToggleListener(ChatFragment fragment1){

        fragment = fragment1;

    }

    @Override
    public void onClick(View v) {
        fragment.hideActions();
        fragment.hideStickers();


        // Popup closed: if the keyboard is already open, the popup is shown at once. Otherwise the
        // edit text is focused, the popup is set pending and the keyboard is requested.
        if( !fragment.emojiconsPopup.isShowing()) {

            if (fragment.emojiconsPopup.isKeyBoardOpen()) {

                fragment.emojiconsPopup.showAtBottom();

                fragment.showKeyboardIcon();

            } else {

                // messageEditText must be focused before showSoftInput, which acts on the focused
                // view.
                fragment.messageEditText.setFocusableInTouchMode(true);
                fragment.messageEditText.requestFocus();

                // showAtBottomPending is called before the keyboard is requested.
                fragment.emojiconsPopup.showAtBottomPending();
                //Show Keyboard
                ((InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .showSoftInput(fragment.messageEditText, InputMethodManager.SHOW_IMPLICIT);

                fragment.showKeyboardIcon();
            }

        } else {

            // A click while the popup is showing only dismisses it; the keyboard icon is not
            // changed here.
            fragment.emojiconsPopup.dismiss();

        }
    }

}
