/*
 * Shows in the activity title how many of 140 characters remain as the gift message is typed, and
 * restores the default title when the field is empty; only onTextChanged does anything.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixnonix.fizzybeijingnights.android.R;

class SendGiftTextWatcher implements TextWatcher{
	final SendGiftFragment fragment;
	
	SendGiftTextWatcher(SendGiftFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		//Change character count
		int charactersTyped = s.length();
		
		if (charactersTyped == 0) {
			fragment.getActivity().setTitle(fragment.getText(R.string.title_activity_send_gift));
		} else {
			// For example, 25 characters typed gives a title of "115"; this code does not clamp,
			// so 150 characters would show "-10".
			int charactersLeft = 140 - charactersTyped;
			String value = Integer.toString(charactersLeft);
		       fragment.getActivity().setTitle(value);
		}
	}

}
