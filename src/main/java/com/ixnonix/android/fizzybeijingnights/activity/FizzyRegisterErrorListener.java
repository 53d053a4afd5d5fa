package com.ixnonix.android.fizzybeijingnights.activity;

class FizzyRegisterErrorListener implements c.a.a.s.a_2 {
	final FizzyRegisterActivity activity;
	
	FizzyRegisterErrorListener(FizzyRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(c.a.a.x error) {
		// Only hides progress. No message is shown to the user on failure.
		activity.hideProgress();
	}

}
