package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.fizzybeijingnights.android.R;

import org.json.JSONObject;

/**
 * Answer to msg.new. A chat opened with chatId 0 (from a profile or the nearby match dialog) takes
 * the chatId the server created, so chat.update, chat.notify and later messages name it.
 */
class ChatNewMessageResponseListener implements Response.Listener<JSONObject> {

    final ChatFragment fragment;

    ChatNewMessageResponseListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {

        if (!fragment.isAdded() || fragment.getActivity() == null) {

            Log.e("ERROR", "ChatFragment Not Added to Activity");
            return;
        }

        fragment.isLoading = false;
        fragment.hideProgress();

        if (!response.optBoolean("error", true)) {

            if (fragment.chatId == 0 && response.optInt("chatId", 0) != 0) {

                fragment.chatId = response.optInt("chatId");
                App.getInstance().setCurrentChatId(fragment.chatId);
            }

        } else {

            // Refused, for example when one of the two has blocked the other.
            Toast.makeText(fragment.getActivity(), fragment.getText(R.string.msg_not_delivered), Toast.LENGTH_SHORT).show();
        }
    }
}
