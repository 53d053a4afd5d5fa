/*
 * Handles a failed Volley request for the gift selection screen by asking the fragment to show its
 * error state, or only logging when the fragment is detached or has no activity.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SelectGiftErrorListener implements Response.ErrorListener {


    final SelectGiftFragment fragment;


    SelectGiftErrorListener(SelectGiftFragment parent)
    {

        this.fragment   = parent;

    }


    @Override
    public void onErrorResponse(VolleyError error)
    {

        if(fragment.isAdded() && fragment.getActivity()!=null) {

            fragment.showError();

        }else{

            Log.e("ERROR", "SelectGiftFragment Not Added to Activity");

        }

    }


}
