/*
 * Moves the welcome pager forward one page, or, past the last layout, starts FizzyMainActivity in
 * a fresh task.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.content.Intent;
import android.view.View;

class WelcomeNextClickListener implements
		View.OnClickListener {
	final WelcomeActivity welcomeActivity;
	WelcomeNextClickListener (WelcomeActivity welcomeActivity) {
		this.welcomeActivity = welcomeActivity;
	}

	@Override
	public void onClick(View v) {
        // checking for last page
        // if last page home screen will be launched
        int current = welcomeActivity.getPageOffset(1);
        // For example, with three layouts a result of 2 moves the pager, while 3 launches the main
        // screen.
        if (current < welcomeActivity.layoutIds.length) {
            // move to next screen
            welcomeActivity.viewPager.setCurrentItem(current);
        } else {
            Intent intent = new Intent(welcomeActivity, FizzyMainActivity.class);
    		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
        		        Intent.FLAG_ACTIVITY_CLEAR_TASK);
            welcomeActivity.startActivity(intent);
        }
	}
}
