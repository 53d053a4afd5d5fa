package com.ixnonix.android.fizzybeijingnights;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixnonix.fizzybeijingnights.android.R;

/**
 * When the report request fails, this clears the chat fragment's progress and, while the fragment
 * is still attached, shows a short toast that it failed.
 */
class ReportErrorListener implements Response.ErrorListener {
	private final ChatFragment fragment;

	ReportErrorListener(ChatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		fragment.hideProgress();
		if (!fragment.isAdded()) return;
		Toast.makeText(fragment.getActivity(), fragment.getText(R.string.msg_report_failed), Toast.LENGTH_SHORT).show();
	}
}
