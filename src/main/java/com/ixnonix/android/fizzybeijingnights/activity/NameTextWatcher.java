/*
 * Reuses PhoneTextWatcher's afterTextChanged and changes only where the text goes.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

/**
 * Keeps nameValue, which the sign-up request sends as fullname, in step with what is typed.
 */
class NameTextWatcher extends PhoneTextWatcher {

    NameTextWatcher(FizzyRegisterActivity activity) {
        super(activity);
    }

    @Override
    void store(String text) {
        // Overriding store sends each edit to nameValue and leaves phoneValue untouched.
        activity.nameValue = text;
    }
}
