package com.ixnonix.android.fizzybeijingnights;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixnonix.fizzybeijingnights.android.R;

/**
 * msg.new did not reach the server.
 */
class ChatNewMessageErrorListener implements Response.ErrorListener {

    final ChatFragment fragment;

    ChatNewMessageErrorListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        if (!fragment.isAdded() || fragment.getActivity() == null) {

            return;
        }

        fragment.isLoading = false;
        fragment.hideProgress();

        Toast.makeText(fragment.getActivity(), fragment.getText(R.string.msg_network_error), Toast.LENGTH_SHORT).show();
    }
}
