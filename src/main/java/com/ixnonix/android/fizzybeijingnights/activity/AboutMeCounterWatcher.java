/*
 * Keeps the about-me character counter in step with the text, showing the current length against a
 * limit of 300 after each edit.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.text.Editable;
import android.text.TextWatcher;

class AboutMeCounterWatcher implements TextWatcher {
    final EditAboutMeActivity activity;
    AboutMeCounterWatcher(EditAboutMeActivity activity) {
        this.activity=activity;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // Past the limit the count is highlighted: at 301 characters the shown text is "301/300",
        // with the string "301" passed to highlightMatches as the part to mark.
        if(s.length()>300){
            this.activity.textCountView.setText(this.activity.highlightMatches(s.length()+"/300",s.length()+""));
        }
        else {
            this.activity.textCountView.setText(s.length() + "/300");
        }
    }
}
