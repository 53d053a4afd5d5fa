/*
 * Keeps the chats in one ArrayList shared with ChatListAdapter. loadChats posts dialogs.get,
 * DialogsResponseListener refills that list and calls showChats, which refreshes the adapter and
 * switches between the list and the empty text. A tap goes through DialogsChatClickListener to
 * openChat. The chat screen's result comes back to onActivityResult, which may drop a row and then
 * reloads.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.ixnonix.android.fizzybeijingnights.adapter.ChatListAdapter;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.model.Chat;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;
import com.ixnonix.fizzybeijingnights.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The conversations list, a tab of both main screens: the system message on top, then one row a
 * chat. A row opens ChatActivity; an unmatch there ("Delete") removes the row. The unread total
 * goes to App.setMessagesCount, which the hosts show as the messages badge.
 */
public class DialogsFragment extends Fragment {

    /**
     * Request code for the chat screen; onActivityResult returns early for any other code.
     */
    static final int REQUEST_CHAT = 1;

    /**
     * The adapter holds this same list object, so the list is cleared and refilled in place and
     * never replaced.
     */
    ArrayList<Chat> chats = new ArrayList<Chat>();
    ChatListAdapter chatListAdapter;
    RecyclerView recyclerView;
    TextView emptyText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_dialogs, container, false);

        view.findViewById(R.id.dialogs_sys_msg).setOnClickListener(new DialogsSysMsgClickListener(this));

        emptyText = (TextView) view.findViewById(R.id.dialogs_empty);
        recyclerView = (RecyclerView) view.findViewById(R.id.dialogs_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        chatListAdapter = new ChatListAdapter(chats);
        chatListAdapter.setOnItemClickListener(new DialogsChatClickListener(this));
        recyclerView.setAdapter(chatListAdapter);

        // showChats first draws what the list already holds, or the empty text, before the new
        // load answers.
        showChats();
        loadChats();

        return view;
    }

    /**
     * The drawer shell switches its sections with hide() and show(): the list is fetched again when it comes back.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {

        super.onHiddenChanged(hidden);

        // The isAdded check skips a visibility change that arrives while the fragment is not
        // attached.
        if (!hidden && isAdded()) loadChats();
    }

    public void loadChats() {

        Map<String, String> params = new HashMap<String, String>();
        params.put("accountId", Long.toString(App.getInstance().getId()));
        params.put("accessToken", App.getInstance().getAccessToken());

        CustomRequest request = new CustomRequest(Request.Method.POST, "https://api.chat-backend.example/api/v2/method/dialogs.get.inc.php", params,
                new DialogsResponseListener(this), new DialogsErrorListener(this));

        // A 50 second timeout with no retries.
        request.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(50), 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        App.getInstance().addToRequestQueue(request);
    }

    /**
     * The list, or the empty text when there is no chat.
     */
    void showChats() {

        chatListAdapter.notifyDataSetChanged();
        // The empty text and the list are toggled together: with zero chats only the text shows,
        // with one or more only the list.
        emptyText.setVisibility(chats.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(chats.isEmpty() ? View.GONE : View.VISIBLE);
    }

    void openChat(Chat chat, int position) {

        Intent intent = new Intent(getActivity(), ChatActivity.class);
        // The row index goes out with the chat and comes back in the result, so onActivityResult
        // knows which row to drop.
        intent.putExtra("chatId", chat.getId());
        intent.putExtra("position", position);
        intent.putExtra("profileId", chat.getWithUserId());
        intent.putExtra("withProfile", chat.getWithUserFullname());
        intent.putExtra("with_android_fcm_regId", chat.getWithAndroidFcmRegId());
        intent.putExtra("with_ios_fcm_regId", chat.getWithiOSFcmRegId());
        intent.putExtra("with_user_username", chat.getWithUserUsername());
        // The full name is put under both withProfile and with_user_fullname.
        intent.putExtra("with_user_fullname", chat.getWithUserFullname());
        intent.putExtra("with_user_photo_url", chat.getWithUserPhotoUrl());
        intent.putExtra("with_user_state", chat.getWithUserState());
        intent.putExtra("with_user_verified", chat.getWithUserVerify());
        intent.putExtra("blocked", chat.isBlocked());
        intent.putExtra("fromUserId", chat.getFromUserId());
        intent.putExtra("toUserId", chat.getToUserId());
        // Sex is sent as a String, not as a number.
        intent.putExtra("sex", String.valueOf(chat.getWithUserSex()));

        startActivityForResult(intent, REQUEST_CHAT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The result reaches this fragment because startActivityForResult was called on the
        // fragment itself.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode != REQUEST_CHAT) return;

        if (resultCode == Activity.RESULT_OK && data != null && "Delete".equals(data.getStringExtra("action"))) {

            // The value is -1 when the extra is missing, and the range check below rejects it.
            int position = data.getIntExtra("position", -1);

            // The list may have been reloaded while the chat was open; with 2 chats left, a
            // position of 3 is ignored and nothing is thrown.
            if (position >= 0 && position < chats.size()) {

                chats.remove(position);
                showChats();
            }
        }

        // Back from a chat: its unread count and last message have changed.
        loadChats();
    }
}
