/*
 * Handles the dialogs.get answer. On success it rebuilds the fragment's shared chat list from the
 * JSON and stores the unread total in App. In every case it then has the fragment redraw.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.model.Chat;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Answer to dialogs.get: "chats" (newest first) and "messagesCount", the unread total.
 */
class DialogsResponseListener implements Response.Listener<JSONObject> {

    final DialogsFragment fragment;

    DialogsResponseListener(DialogsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {

        // An answer that arrives after the fragment is detached is only logged, because showChats
        // would touch views that may be gone.
        if (!fragment.isAdded() || fragment.getActivity() == null) {

            Log.e("ERROR", "DialogsFragment Not Added to Activity");
            return;
        }

        // The error key defaults to true, so a reply without it leaves the old list untouched.
        if (!response.optBoolean("error", true)) {

            fragment.chats.clear();

            JSONArray items = response.optJSONArray("chats");

            // A missing chats array ends with an empty list, so the empty text is shown.
            for (int i = 0; items != null && i < items.length(); i++) {

                fragment.chats.add(new Chat(items.optJSONObject(i)));
            }

            // optInt returns 0 when messagesCount is absent, so the count is then set to 0.
            App.getInstance().setMessagesCount(response.optInt("messagesCount"));
        }

        fragment.showChats();
    }
}
