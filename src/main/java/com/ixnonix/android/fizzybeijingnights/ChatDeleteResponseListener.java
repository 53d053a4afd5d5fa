/*
 * Handles the server's reply to deleting a chat: on success it shows a toast and finishes the host
 * activity with a result carrying the action, list position and chat id. The progress indicator is
 * hidden in every case where the fragment is still attached.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class ChatDeleteResponseListener implements Response.Listener<JSONObject> {
	private final ChatFragment fragment;

	ChatDeleteResponseListener(ChatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(JSONObject response) {
		Log.i("match", response.toString());

		if (!fragment.isAdded() || fragment.getActivity() == null) {
			Log.e("ERROR", "ProfileFragment Not Added to Activity");
			return;
		}

		try {
			if (!response.getBoolean("error")) {
				Toast.makeText(fragment.getActivity(), "取消成功", Toast.LENGTH_SHORT).show();
				// The caller of this activity gets "Delete" with position and chatId so it can
				// remove the matching row from its own list.
				Intent returnIntent = new Intent();
				returnIntent.putExtra("action", "Delete");
				returnIntent.putExtra("position", fragment.position);
				returnIntent.putExtra("chatId", fragment.chatId);
				fragment.getActivity().setResult(Activity.RESULT_OK, returnIntent);
				// Finishing closes the chat screen; hideProgress in the finally block still runs
				// afterwards.
				fragment.getActivity().finish();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			fragment.hideProgress();
		}
	}
}
