package com.ixnonix.android.fizzybeijingnights;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ViewImageTmpEmojiClickListener
    implements android.view.View.OnClickListener
{

    final ViewImageFragment fragment;

    ViewImageTmpEmojiClickListener(ViewImageFragment viewimagefragment_tmp)
    {
        fragment = viewimagefragment_tmp;
    }

    @Override
    public void onClick(View view)
    {
        // This is a three-way toggle. A visible popup is dismissed; otherwise the branch depends
        // on popup.isKeyBoardOpen().
        if(!fragment.popup.isShowing())
        {
            if(fragment.popup.isKeyBoardOpen())
            {
                fragment.popup.showAtBottom();
                fragment.updateCaratCount();
            } else
            {
                // The comment box needs focus before the keyboard is requested. Both branches then
                // refresh the caret count.
                fragment.commentText.setFocusableInTouchMode(true);
                fragment.commentText.requestFocus();
                fragment.popup.showAtBottomPending();
                InputMethodManager inputmethodmanager = (InputMethodManager)fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputmethodmanager.showSoftInput(fragment.commentText, InputMethodManager.SHOW_IMPLICIT);
                fragment.updateCaratCount();
            }
        } else
        {
            fragment.popup.dismiss();
        }
    }
}
