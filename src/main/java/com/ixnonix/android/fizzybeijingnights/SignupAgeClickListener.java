/*
 * Click handler that rewrites the birth-date label through updateAge from the fragment's stored
 * date and age, leaving both unchanged.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.view.View;

class SignupAgeClickListener implements 
		View.OnClickListener {
	  final SignupFragment signupFragment;
	  SignupAgeClickListener(SignupFragment signupFragment) {
		  this.signupFragment = signupFragment;
	  }

	@Override
	public void onClick(View v) {
	   	// Applies the fragment's current age again; nothing is read from the view.
	   	signupFragment.updateAge(signupFragment.age);
	}
}
