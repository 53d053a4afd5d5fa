/*
 * Text watcher on the sign-up name field. After each edit it queues a username check with the
 * backend, but only when the device is online and the name matches the pattern.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.text.Editable;
import android.text.TextWatcher;

import com.android.volley.Request;
import com.ixnonix.android.fizzybeijingnights.app.App;

class RegisterUsernameTextWatcher implements TextWatcher {

    RegisterUsernameTextWatcher(com.ixnonix.android.fizzybeijingnights.RegisterActivity.MyViewPagerAdapter a) {
        adapter = a;
    }

    public com.ixnonix.android.fizzybeijingnights.RegisterActivity.MyViewPagerAdapter adapter;

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {

        // isUsernameValid runs only when connected, and it also stores the trimmed name that the
        // request sends. For example, typing "user_1" queues a check and "us" does not.
        if (App.getInstance().isConnected() && adapter.registerActivity.isUsernameValid()) {

            // params is null because RegisterUsernameCheckRequest builds its own body. The reply
            // goes to UsernameTakenResponseListener and errors go to UsernameErrorListener.
            RegisterUsernameCheckRequest jsonReq = new RegisterUsernameCheckRequest(this, Request.Method.POST, "https://api.app.example/api/v2/method/app.checkUsername.inc.php", null,
                                                                     new UsernameTakenResponseListener(this), new UsernameErrorListener(this));
            App.getInstance().addToRequestQueue(jsonReq);

        }

    }


}
