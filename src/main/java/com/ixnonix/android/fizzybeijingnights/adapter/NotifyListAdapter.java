/*
 * Binds notifications into RecyclerView rows. The sender photo loads through Glide, the title is
 * the sender's name or the app name, and the notification type picks the message text and icon.
 * Row taps go to the OnNotifyClickListener through NotifyItemClickListener, while photo taps open
 * the sender's profile through NotifyProfileClickListener. Both listeners look the notification up
 * again by position.
 */
package com.ixnonix.android.fizzybeijingnights.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.ixnonix.android.fizzybeijingnights.common.FragmentCallback;
import com.ixnonix.android.fizzybeijingnights.model.Notify;
import com.ixnonix.fizzybeijingnights.android.R;

import github.ankushsachdeva.emojicon.EmojiconTextView;

import java.util.List;
import java.util.Locale;

public class NotifyListAdapter extends RecyclerView.Adapter<NotifyListAdapter.NotifyViewHolder> implements FragmentCallback {

    Context context;
    /**
     * Package-visible because the click listeners read it at click time.
     */
    List<Notify> notifications;

    /**
     * Null until setOnNotifyClickListener is called; until then, row taps do nothing.
     */
    OnNotifyClickListener listener;

    public NotifyListAdapter(Context context, List<Notify> notifications) {
        this.context = context;
        this.notifications = notifications;
    }

    public void setOnNotifyClickListener(OnNotifyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(NotifyViewHolder holder, final int position) {
        Notify notify = notifications.get(position);

        // The online and verified badges are hidden on every bind and never shown here.
        holder.online.setVisibility(View.GONE);
        holder.verified.setVisibility(View.GONE);
        
		// A photo loads only for a real sender, meaning one with a non-empty URL and a non-zero
		// id.
		if (notify.getFromUserPhotoUrl().length() > 0 && notify.getFromUserId() != 0) {
			try {
                DrawableTypeRequest<String> request = Glide.with(context).load(notify.getFromUserPhotoUrl());
                // The disk cache is skipped, so the photo is fetched again whenever it is not
                // already in memory.
                request.diskCacheStrategy(DiskCacheStrategy.NONE);
                request.into(holder.image);
			} catch (Exception e) {
				Log.e("NotifyListAdapter", e.toString());
			}
		} else {
			// Cancels any pending load on this recycled view before the default photo is set, so a
			// late image cannot replace it.
			Glide.clear(holder.image);
			holder.image.setImageResource(R.drawable.profile_default_photo);
		} 


        // An id of 0 marks a notification with no sender: it gets the def_photo image, replacing
        // the profile default set above, and the app name as its title.
        if (notify.getFromUserId() != 0) {
            holder.title.setText(notify.getFromUserFullname());
        } else {
            holder.image.setImageResource(R.drawable.def_photo);
            holder.title.setText(context.getString(R.string.app_name));
        }

        // Types 0 and 9 use like texts. Types 3 and 7 share the comment text and icon, while 4 and
        // 8 share the reply text but use different icons. Types 10, 11, 14 and 15 format a status
        // string with the app name instead of the sender's name.
        if (notify.getType() == 0) {
            holder.message.setText(notify.getFromUserFullname() + " " + context.getText(R.string.label_likes_profile));
            holder.icon.setImageResource(R.drawable.notify_like);
        } else if (notify.getType() == 3) {
            holder.message.setText(notify.getFromUserFullname() + " " + context.getText(R.string.label_comment_added));
            holder.icon.setImageResource(R.drawable.notify_comment);
        } else if (notify.getType() == 4) {
            holder.message.setText(notify.getFromUserFullname() + " " + context.getText(R.string.label_comment_reply_added));
            holder.icon.setImageResource(R.drawable.notify_reply);
        } else if (notify.getType() == 6) {
            holder.message.setText(notify.getFromUserFullname() + " " + context.getText(R.string.label_gift_added));
            holder.icon.setImageResource(R.drawable.notify_gift);
        } else if (notify.getType() == 7) {
            holder.message.setText(notify.getFromUserFullname() + " " + context.getText(R.string.label_comment_added));
            holder.icon.setImageResource(R.drawable.notify_comment);
        } else if (notify.getType() == 8) {
            holder.message.setText(notify.getFromUserFullname() + " " + context.getText(R.string.label_comment_reply_added));
            holder.icon.setImageResource(R.drawable.notify_comment);
        } else if (notify.getType() == 9) {
            holder.message.setText(notify.getFromUserFullname() + " " + context.getText(R.string.label_likes_item));
            holder.icon.setImageResource(R.drawable.notify_like);
        } else if (notify.getType() == 10) {
            holder.message.setText(String.format(Locale.getDefault(), context.getString(R.string.label_media_approved), context.getString(R.string.app_name)));
            holder.icon.setImageResource(R.drawable.notify_approved);
        } else if (notify.getType() == 11) {
            holder.message.setText(String.format(Locale.getDefault(), context.getString(R.string.label_media_rejected), context.getString(R.string.app_name)));
            holder.icon.setImageResource(R.drawable.notify_rejected);
        } else if (notify.getType() == 14) {
            holder.message.setText(String.format(Locale.getDefault(), context.getString(R.string.label_profile_photo_approved_new), context.getString(R.string.app_name)));
            holder.icon.setImageResource(R.drawable.notify_approved);
        } else if (notify.getType() == 15) {
            holder.message.setText(String.format(Locale.getDefault(), context.getString(R.string.label_profile_photo_rejected_new), context.getString(R.string.app_name)));
            holder.icon.setImageResource(R.drawable.notify_rejected);
        } else {
            // Every other type, such as 1, 2, 5, 12 or a negative value, falls through to the
            // friend request text and follower icon.
            holder.message.setText(notify.getFromUserFullname() + " " + context.getText(R.string.label_friend_request_added));
            holder.icon.setImageResource(R.drawable.notify_follower);
        }

        // Set on each bind so a recycled row never keeps the previous row's time.
        holder.time.setText(notify.getTimeAgo());

        // handle notification selection
        holder.parent.setOnClickListener(new NotifyItemClickListener(this, position));

        // New listeners are created on each bind so they carry the current position.
        holder.image.setOnClickListener(new NotifyProfileClickListener(this, position));
    }

    /**
     * Receives the tapped row view along with the notification and position it refers to.
     */
    public interface OnNotifyClickListener {
        public void onNotifyClick(View view, final Notify notify, final int position);
    }

    @Override
    public NotifyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_notification_list_row, parent, false);

        return new NotifyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    /**
     * Subview references are looked up once per inflated row. The title, time and icon use support
     * library ids rather than the app's own R.
     */
    public class NotifyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public EmojiconTextView message;
        public TextView time;
        public CircularImageView image;
		public LinearLayout parent;
		public CircularImageView online;
		public CircularImageView verified;
        public CircularImageView icon;

        public NotifyViewHolder(View v) {
            super(v);
            title = (TextView) v.findViewById(android.support.v4.R.id.title);
            message = (EmojiconTextView) v.findViewById(R.id.message);
            time = (TextView) v.findViewById(android.support.v4.R.id.time);
            image = (CircularImageView) v.findViewById(R.id.image);
            parent = (LinearLayout) v.findViewById(R.id.parent);
			online = (CircularImageView) v.findViewById(R.id.online);
			verified = (CircularImageView) v.findViewById(R.id.verified);
            icon = (CircularImageView) v.findViewById(android.support.v4.R.id.icon);
        }
    }

}
