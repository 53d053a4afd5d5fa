/*
 * Binds a list of Chat conversations to a RecyclerView. Each bind reads one Chat from the chats
 * list and picks a placeholder avatar by the peer's sex. When there is a URL, it loads the photo
 * through the app's Volley ImageLoader. It then attaches a new ChatItemClickListener that carries
 * the adapter and position, which the class comment says leads to itemClickListener.
 */
package com.ixnonix.android.fizzybeijingnights.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.model.Chat;
import com.ixnonix.fizzybeijingnights.android.R;

import java.util.List;

/**
 * Rows of the conversations list: the peer's photo and name, the last message, its time and the
 * unread count. A tap goes to itemClickListener through ChatItemClickListener.
 */
public class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.ChatViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, Chat chat, int position);
    }

    /**
     * The list is held by reference, not copied, so changes to it show only after the RecyclerView
     * is notified.
     */
    List<Chat> chats;
    /**
     * This stays null until setOnItemClickListener is called.
     */
    OnItemClickListener itemClickListener;

    public ChatListAdapter(List<Chat> chats) {
        this.chats = chats;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    static class ChatViewHolder extends RecyclerView.ViewHolder {

        ImageView photo;
        TextView fullname, lastMessage, timeAgo, newCount;

        ChatViewHolder(View view) {
            super(view);
            photo = (ImageView) view.findViewById(R.id.chat_photo);
            fullname = (TextView) view.findViewById(R.id.chat_fullname);
            lastMessage = (TextView) view.findViewById(R.id.chat_last_message);
            timeAgo = (TextView) view.findViewById(R.id.chat_time_ago);
            newCount = (TextView) view.findViewById(R.id.chat_new_count);
        }
    }

    @Override
    public ChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        return new ChatViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_list_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ChatViewHolder holder, int position) {

        Chat chat = chats.get(position);
        // Sex 0 picks usericon_nan; any other value picks usericon_nv.
        int placeholder = chat.getWithUserSex() == 0 ? R.drawable.usericon_nan : R.drawable.usericon_nv;

        holder.fullname.setText(chat.getWithUserFullname());
        // "<br>" tags in the last message become spaces; getLastMessage must not be null.
        holder.lastMessage.setText(chat.getLastMessage().replaceAll("<br>", " "));
        holder.timeAgo.setText(chat.getLastMessageAgo());
        // The count text is always set, but the badge hides at 0 or below.
        holder.newCount.setText(String.valueOf(chat.getNewMessagesCount()));
        holder.newCount.setVisibility(chat.getNewMessagesCount() > 0 ? View.VISIBLE : View.GONE);

        // An empty URL shows the placeholder at once; getWithUserPhotoUrl must not be null, as
        // length() is called on it.
        if (chat.getWithUserPhotoUrl().length() > 0) {
            // The same placeholder is shown while loading and on error.
            App.getInstance().getImageLoader().get(chat.getWithUserPhotoUrl(), ImageLoader.getImageListener(holder.photo, placeholder, placeholder));
        } else {
            holder.photo.setImageResource(placeholder);
        }

        // The position is captured at bind time, so an insertion or removal without a rebind
        // leaves this listener with the old position.
        holder.itemView.setOnClickListener(new ChatItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return chats.size();
    }
}
