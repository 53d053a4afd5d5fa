/*
 * Text watcher on the username input that queues an availability check after each change. Replies
 * go to UsernameTakenListener and failures to UsernameCheckErrorListener, and both are given this
 * watcher.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.text.Editable;
import android.text.TextWatcher;

import com.android.volley.Request;
import com.ixnonix.android.fizzybeijingnights.app.App;

class SignupUsernameTextWatcher implements TextWatcher {
    final SignupFragment fragment;

    SignupUsernameTextWatcher(SignupFragment signupFragment) {
        fragment = signupFragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String uri = "https://api.appserver.example/api/v2/method/app.checkUsername.inc.php";
        // A check goes out on every edit, but only while online and when isUsernameValid() returns true, and
        // replies are not matched to a particular edit.
        if(App.getInstance().isConnected() && fragment.isUsernameValid()) {
            // The request reads fragment.username when Volley sends it, not now, so a later
            // keystroke can change what it carries.
            SignupUsernameCheckRequest usernameCheckRequest = new SignupUsernameCheckRequest(this, Request.Method.POST, uri, null,
                    new UsernameTakenListener(this), new UsernameCheckErrorListener(this));
            App.getInstance().addToRequestQueue(usernameCheckRequest);
        }
    }

    /**
     * Only afterTextChanged acts; TextWatcher requires this method and onTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

}
