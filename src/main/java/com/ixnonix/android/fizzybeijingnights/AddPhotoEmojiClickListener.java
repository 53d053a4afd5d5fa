/*
 * Toggles the emoji popup for the photo fragment's comment box on each click. A showing popup is
 * dismissed, and a hidden one is opened in a way that depends on whether the soft keyboard is
 * already up.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class AddPhotoEmojiClickListener implements View.OnClickListener {
    final AddPhotoFragment fragment;

    AddPhotoEmojiClickListener(AddPhotoFragment addphotofragment)
    {
        fragment = addphotofragment;
    }

    @Override
    public void onClick(View view)
    {
        if(!fragment.popup.isShowing()) {
        	// With the keyboard already open the popup goes to the bottom at once; otherwise the
        	// keyboard must be requested first and the popup is only shown as pending.
        	if(fragment.popup.isKeyBoardOpen()) {
	            fragment.popup.showAtBottom();
	            fragment.updateCaratCount();
        	} else {
        		// Focuses the comment box and opens the soft keyboard.
        		// Both branches then refresh the caret count.
        		fragment.commentBox.setFocusableInTouchMode(true);
        		fragment.commentBox.requestFocus();
            fragment.popup.showAtBottomPending();
            
            InputMethodManager inputmethodmanager = (InputMethodManager)fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmethodmanager.showSoftInput(fragment.commentBox, InputMethodManager.SHOW_IMPLICIT);
            fragment.updateCaratCount();
        	}
        } else {
        	fragment.popup.dismiss();
        }
    }
}
