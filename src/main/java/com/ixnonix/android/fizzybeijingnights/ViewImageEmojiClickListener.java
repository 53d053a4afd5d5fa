/*
 * Toggles the emoji panel under the comment field. If the soft keyboard is already open, the panel
 * is placed over it at once. Otherwise the field takes focus, the panel waits to appear when the
 * keyboard opens, and the keyboard is requested. Both paths then call updateLayout so the form
 * scrolls back into view.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ViewImageEmojiClickListener implements View.OnClickListener {

    final ViewImageFragment fragment;

    ViewImageEmojiClickListener(ViewImageFragment parent)
    {
        this.fragment               = parent;
    }

    /**
     * Reads popup and commentText from the fragment on each tap, so both must already be set by
     * onCreateView.
     */
    @Override
    public void onClick(View view)
    {

        // Each tap toggles the popup: a showing popup is dismissed, otherwise it is shown.
        if(!fragment.popup.isShowing()) {

            // With the keyboard already open the popup shows at once. Otherwise a pending show is
            // used while the keyboard opens.
            if (fragment.popup.isKeyBoardOpen()) {

                /*
                 * Show popup
                 */
                fragment.popup.showAtBottom();

                /*
                 * Update layout
                 */
                fragment.updateLayout();


            } else {

                /*
                 * Give the input field focus before showing the keyboard
                 */
                fragment.commentText.setFocusableInTouchMode(true);
                // showSoftInput targets the focused view, so focus is taken first, or the keyboard
                // may not open.
                fragment.commentText.requestFocus();

                /*
                 * Show popup
                 */
                fragment.popup.showAtBottomPending();

                /*
                 * Show keyboard
                 */
                InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // getActivity must be non-null here; the fragment is expected to be attached.
                imm.showSoftInput(fragment.commentText, InputMethodManager.SHOW_IMPLICIT);

                /*
                 * Update layout
                 */
                fragment.updateLayout();

            }

        }else{

            /*
             * Hide popup
             */
            fragment.popup.dismiss();

        }

    }

}
