/*
 * Watches the sign-up e-mail field and, after each edit, posts the typed address to the check
 * endpoint. The answer goes to EmailTakenResponseListener, which gets this watcher.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.text.Editable;
import android.text.TextWatcher;

import com.android.volley.Request;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the backend, while an e-mail is typed, whether it is still free. Failures are ignored, as
 * for the username check.
 */
class EmailCheckTask implements TextWatcher {
    final SignupFragment fragment;

    EmailCheckTask(SignupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Spaces around the address are trimmed before it is tested or sent.
        String email = editable.toString().trim();
        // The call is skipped when offline or before an @ is typed. After that, every edit sends
        // its own request, so several answers can arrive for one address.
        if (App.getInstance().isConnected() && email.contains("@")) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("email", email);
            // The error listener is null, so no code here runs when the check fails.
            App.getInstance().addToRequestQueue(new CustomRequest(Request.Method.POST,
                    "https://api.appserver.example/api/v2/method/app.checkEmail.inc.php", params,
                    new EmailTakenResponseListener(this), null));
        }
    }

    /**
     * Only the state after a change is needed, so the other two callbacks are empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
