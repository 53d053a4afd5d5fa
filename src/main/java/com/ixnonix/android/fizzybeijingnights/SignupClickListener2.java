package com.ixnonix.android.fizzybeijingnights;

import android.view.View;

class SignupClickListener2 implements 
		View.OnClickListener {
	  final SignupFragment signupFragment;
	  SignupClickListener2(SignupFragment signupFragment) {
		  this.signupFragment = signupFragment;
	  }

	@Override
	public void onClick(View v) {
	   	// Applies the fragment's current age again; nothing is read from the view.
	   	signupFragment.updateAge(signupFragment.age);
	}
}
