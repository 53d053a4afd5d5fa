/*
 * On click, reads the username and password fields into the login fragment, then calls signIn if
 * App reports a network connection.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.view.View;
import android.widget.Toast;

import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.fizzybeijingnights.android.R;

class LoginClickListener implements
		View.OnClickListener {
	final LoginFragment loginFragment;
	LoginClickListener (LoginFragment loginFragment) {
		this.loginFragment = loginFragment;
	}

	@Override
	public void onClick(View v) {
		// The values are stored before the connectivity check, so the fragment keeps them even
		// when no sign-in happens.
		loginFragment.username = loginFragment.usernameInput.getText().toString();
		loginFragment.password = loginFragment.passwordInput.getText().toString();
		// Without a connection only a short toast is shown and signIn() is not called.
		if(App.getInstance().isConnected()==false) {
			Toast.makeText(loginFragment.getActivity(),R.string.msg_network_error, Toast.LENGTH_SHORT).show();
		} else {
			loginFragment.signIn();
		}
	}

}
