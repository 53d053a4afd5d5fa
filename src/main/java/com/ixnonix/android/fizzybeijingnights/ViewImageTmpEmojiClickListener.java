package com.ixnonix.android.fizzybeijingnights;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ViewImageTmpEmojiClickListener
    implements android.view.View.OnClickListener
{

    final ViewImageFragment_tmp fragment;

    ViewImageTmpEmojiClickListener(ViewImageFragment_tmp viewimagefragment_tmp)
    {
        fragment = viewimagefragment_tmp;
    }

    @Override
    public void onClick(View view)
    {
        // This is a three-way toggle. A visible popup is dismissed; otherwise the branch depends
        // on popup.a().
        if(!fragment.popup.isShowing())
        {
            if(fragment.popup.a())
            {
                fragment.popup.c();
                fragment.updateCaratCount();
            } else
            {
                // The comment box needs focus before the keyboard is requested (flag 1,
                // SHOW_IMPLICIT). Both branches then refresh the caret count.
                fragment.commentBox.setFocusableInTouchMode(true);
                fragment.commentBox.requestFocus();
                fragment.popup.d();
                InputMethodManager inputmethodmanager = (InputMethodManager)fragment.getActivity().getSystemService("input_method");
                inputmethodmanager.showSoftInput(fragment.commentBox, 1);
                fragment.updateCaratCount();
            }
        } else
        {
            fragment.popup.dismiss();
        }
    }
}
