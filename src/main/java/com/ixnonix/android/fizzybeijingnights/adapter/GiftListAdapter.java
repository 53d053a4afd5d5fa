/*
 * Backs a ListView of received gifts. getView reuses or inflates a row, caches its subviews in a
 * ViewHolder stored as the view tag, then fills the sender name, handle, verified badge, photo,
 * time, message and gift image from the Gift at that position. Images load through the app-wide
 * Volley ImageLoader. Each row gets click listeners built on this adapter, and a remove action
 * appears only where the gift was sent to the signed-in user.
 */
package com.ixnonix.android.fizzybeijingnights.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.common.FragmentCallback;
import com.ixnonix.android.fizzybeijingnights.model.Gift;
import com.ixnonix.android.fizzybeijingnights.util.GiftInterface;
import com.ixnonix.fizzybeijingnights.android.R;
import com.pkmmte.view.CircularImageView;

import github.ankushsachdeva.emojicon.EmojiconTextView;

import java.util.List;

public class GiftListAdapter extends BaseAdapter implements FragmentCallback {

    Activity activity;
    private LayoutInflater inflater;
    /**
     * Taken from the App singleton at construction; getView fetches it again if it is still null.
     */
    ImageLoader imageLoader = App.getInstance().getImageLoader();

    List<Gift> gifts;
	GiftInterface listener;
	
	/**
	 * Holds a row's subviews so findViewById runs only when the row is first inflated.
	 */
	static class ViewHolder {
		public ImageView image;
		public TextView author;
		public TextView username;
		public EmojiconTextView message;
		public TextView timeAgo;
		public ImageView action;
        public CircularImageView authorPhoto;
    }

    public GiftListAdapter(Activity activity, List<Gift> gifts, GiftInterface listener) {
        this.activity = activity;
        this.gifts = gifts;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return gifts.size();
    }

    @Override
    public Object getItem(int location) {
        return gifts.get(location);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Created lazily from the activity on the first call to getView.
        if (inflater == null)
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		ViewHolder holder;
		if (convertView == null) {
	        // Inflated with a null parent, so the layout params on the XML root are not applied.
	        convertView = inflater.inflate(R.layout.gift_list_row, null);

			holder = new ViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.itemImg);
			holder.author = (TextView) convertView.findViewById(R.id.itemAuthor);
			holder.username = (TextView) convertView.findViewById(R.id.itemUsername);
			holder.message = (EmojiconTextView) convertView.findViewById(R.id.itemMessage);
			holder.timeAgo = (TextView) convertView.findViewById(R.id.itemTimeAgo);
			holder.action = (ImageView) convertView.findViewById(R.id.itemAction);
			holder.authorPhoto = convertView.findViewById(R.id.itemAuthorPhoto);
		    convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

        if (imageLoader == null)
            imageLoader = App.getInstance().getImageLoader();

		// Each subview is re-tagged with the current position, because a recycled row still
		// carries the tag of the row it showed before.
		holder.image.setTag(position);
		holder.author.setTag(position);
		holder.username.setTag(position);
		holder.message.setTag(position);
		holder.timeAgo.setTag(position);
		holder.action.setTag(position);
		holder.authorPhoto.setTag(position);

        Gift gift = gifts.get(position);

        holder.author.setText(gift.getGiftFromUserFullname());

		// A username of alex displays as @alex.
		holder.username.setText("@"+gift.getGiftFromUserUsername());

        // A verify value of 1 puts the badge to the right of the name; any other value clears it,
        // which a recycled row needs.
        if (gift.getGiftFromUserVerify() == 1) {
			holder.author.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.profile_verify_icon, 0);
		} else {
			holder.author.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}

        // An empty URL means no photo, and the default image is shown; the URL is expected to be
        // non-null.
        if (gift.getGiftFromUserPhotoUrl().length() != 0) {
            holder.authorPhoto.setVisibility(View.VISIBLE);
			// The default photo shows while the image loads and also if the load fails.
			imageLoader.get(gift.getGiftFromUserPhotoUrl(),
                    ImageLoader.getImageListener(holder.authorPhoto, R.drawable.profile_default_photo, R.drawable.profile_default_photo));
		} else {
            holder.authorPhoto.setVisibility(View.VISIBLE);
			holder.authorPhoto.setImageResource(R.drawable.profile_default_photo);
		}

		holder.authorPhoto.setOnClickListener(new GiftSenderClickListener(this));
		holder.author.setOnClickListener(new GiftProfileClickListener(this));
		
		// The remove action appears only when the gift's recipient id matches the signed-in user's
		// id from App.
		if (gift.getGiftToUserId() == App.getInstance().getId()) {
			holder.action.setImageResource(R.drawable.ic_action_remove);
			holder.action.setVisibility(View.VISIBLE);
			holder.action.setOnClickListener(new GiftActionClickListener(this));
		} else {
			holder.action.setVisibility(View.GONE);
		}

        holder.timeAgo.setText(gift.getTimeAgo());
        holder.timeAgo.setVisibility(View.VISIBLE);

        if (gift.getMessage().length() > 0) {
			// Each "<br>" becomes a newline, so "Hi<br>there" shows on two lines.
			holder.message.setText(gift.getMessage().replaceAll("<br>", "\n"));
			holder.message.setVisibility(View.VISIBLE);
		} else {
			holder.message.setVisibility(View.GONE);
		}

		// The gift image always loads, with the loading drawable used as both the placeholder and
		// the error image.
		imageLoader.get(gift.getImgUrl(), ImageLoader.getImageListener(holder.image,R.drawable.img_loading,R.drawable.img_loading));
		holder.image.setVisibility(View.VISIBLE);

        return convertView;
    }
}
