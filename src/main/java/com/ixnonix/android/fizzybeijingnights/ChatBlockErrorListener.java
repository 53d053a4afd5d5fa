/*
 * Volley error callback for a chat block request: it ignores the error and resets the fragment's
 * UI by hiding progress and dismissing its chat options dialog.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ChatBlockErrorListener implements Response.ErrorListener {

    ChatBlockErrorListener(ChatFragment c) {
        chatFragment = c;
    }

    private ChatFragment chatFragment;

    @Override
    public void onErrorResponse(VolleyError error) {

        chatFragment.hideProgress();
        chatFragment.chatOptionsDialog.dismissDialog();

    }
}
