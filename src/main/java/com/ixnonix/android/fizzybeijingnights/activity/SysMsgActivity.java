/*
 * System message screen that shows one timestamp, formatted by TimeUtils. It uses the saved
 * first-use time, or the current time when none is stored.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.ixnonix.android.fizzybeijingnights.common.ActivityBase;
import com.ixnonix.android.fizzybeijingnights.util.SaveUserUtils;
import com.ixnonix.android.fizzybeijingnights.util.TimeUtils;
import com.ixnonix.fizzybeijingnights.android.R;

public class SysMsgActivity extends ActivityBase {

	SaveUserUtils saveUserUtils;

	TextView timeText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_systemchat);

		saveUserUtils = new SaveUserUtils(this);

		// The back arrow gets its own listener, built with this activity.
		findViewById(R.id.iv_back).setOnClickListener(new CloseSysMsgClickListener(this));

		timeText = (TextView) findViewById(R.id.tv_time);

		// A stored value of 0 counts as no first-use time, so the current time is shown in its
		// place.
		if (saveUserUtils.getFirstUseTime() != 0) {
			timeText.setText(TimeUtils.getTimeyyyymmddhhss(saveUserUtils
					.getFirstUseTime()));
		} else {
			timeText.setText(TimeUtils.getTimeyyyymmddhhss(System
					.currentTimeMillis()));
		}
	}
}
