package com.ixnonix.android.fizzybeijingnights.activity;

/**
 * Any request error only hides the loading indicator; no message is shown.
 */
class RegisterErrorListener implements c.a.a.s.a_2 {
    final FizzyRegisterActivity activity;

    RegisterErrorListener(FizzyRegisterActivity fizzyregisteractivity) {
        activity = fizzyregisteractivity;
    }

    @Override
    public void onErrorResponse(c.a.a.x volleyerror) {
        activity.hideLoading();
    }
}
