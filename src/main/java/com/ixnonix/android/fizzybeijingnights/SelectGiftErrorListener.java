package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

class SelectGiftErrorListener implements c.a.a.s.a_2 {


    final SelectGiftFragment fragment;


    SelectGiftErrorListener(SelectGiftFragment parent)
    {

        this.fragment   = parent;

    }


    @Override
    public void onErrorResponse(c.a.a.x error)
    {

        // The error can arrive after the fragment has left its activity; only an attached fragment
        // shows it.
        if(fragment.isAdded() && fragment.getActivity()!=null) {

            fragment.showError();

        }else{

            Log.e("ERROR", "SelectGiftFragment Not Added to Activity");

        }

    }


}
