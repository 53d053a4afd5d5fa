package com.ixnonix.android.fizzybeijingnights;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixnonix.fizzybeijingnights.android.R;

class SupportErrorListener implements Response.ErrorListener {
    final SupportFragment fragment;

    SupportErrorListener(SupportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // On any network failure this resets the sending flag and the progress indicator, then,
        // if the fragment is still attached, tells the user that loading failed.
        fragment.sending = false;
        fragment.dismissProgress();
        if (!fragment.isAdded()) {
            return;
        }
        Toast.makeText(fragment.getActivity(), fragment.getText(R.string.error_data_loading), Toast.LENGTH_SHORT).show();
    }
}
