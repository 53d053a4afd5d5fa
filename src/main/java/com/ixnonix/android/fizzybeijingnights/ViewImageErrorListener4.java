package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

/**
 * Callback to handle image request error
 */
class ViewImageErrorListener4 implements c.a.a.s.a_2 {
    final ViewImageFragment_tmp fragment;

    ViewImageErrorListener4(ViewImageFragment_tmp fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(c.a.a.x error) {
        // The error can arrive after the user has left; show the error screen only while the
        // fragment is attached.
        if (!fragment.isAdded() || fragment.getActivity() == null) {
            Log.e("ERROR", "ViewImageFragment Not Added to Activity");
            return;
        }
        fragment.showErrorScreen();
    }
}
