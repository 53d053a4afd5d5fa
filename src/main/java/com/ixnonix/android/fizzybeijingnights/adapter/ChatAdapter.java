/*
 * Shows chat items in a RecyclerView: onCreateViewHolder inflates one message row per holder, and
 * onBindViewHolder fills that row's title, text and time from the ChatItem at the same position.
 */
package com.ixnonix.android.fizzybeijingnights.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixnonix.android.fizzybeijingnights.model.ChatItem;
import com.ixnonix.fizzybeijingnights.android.R;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<MessageViewHolder> {

    /**
     * Holds the caller's list itself rather than a copy, so the caller's later changes show up
     * here after a notify call.
     */
    private List<ChatItem> items;
    private Context context;

    private List<String> strings = new ArrayList<>();
    private AnimationDrawable animation = null;
    public MediaPlayer player = new MediaPlayer();

    public ChatAdapter(Context context, List<ChatItem> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        // The title is the sender's full name. All three fields are overwritten on every bind, so
        // a recycled holder keeps nothing from its last row.
        holder.contentTitleText.setText(items.get(position).getFromUserFullname());
        holder.contentText.setText(items.get(position).getMessage());
        holder.timeText.setText(items.get(position).getDate());
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: the parent supplies the layout params, and the RecyclerView adds
        // the row itself.
        return new MessageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_message, parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
