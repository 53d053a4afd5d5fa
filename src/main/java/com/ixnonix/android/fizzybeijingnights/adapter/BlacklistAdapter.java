/*
 * Shows blocked users in a ListView, one row per BlacklistItem, and hands row taps to separate
 * listener classes. getView inflates a row once, keeps its views in a BlacklistViewHolder stored
 * as the row's tag, and on every bind writes the row position into each child view's tag. The
 * avatar and name listeners are attached only at inflation, so they read that tag to open the
 * right profile after a row is recycled. Each bind also makes a fresh remove listener holding that
 * row's item. That listener starts the server request, and on success the response listener
 * removes the item through callback and refreshes the list.
 */
package com.ixnonix.android.fizzybeijingnights.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.common.FragmentCallback;
import com.ixnonix.android.fizzybeijingnights.model.BlacklistItem;
import com.ixnonix.android.fizzybeijingnights.util.BlacklistItemInterface;
import com.ixnonix.fizzybeijingnights.android.R;
import com.pkmmte.view.CircularImageView;

import java.util.List;

public class BlacklistAdapter extends BaseAdapter implements FragmentCallback {

    /**
     * Package-private so the listener classes in this package can start activities and look up
     * rows through the adapter.
     */
    Activity activity;
    List<BlacklistItem> items;
    /**
     * Receives the removal of a row once the server confirms it. The response listener passes it
     * the item's current index and then calls notifyDataSetChanged.
     */
    BlacklistItemInterface callback;

    private LayoutInflater inflater;
    /**
     * Taken from the App singleton at construction; getView fetches it again if it is null.
     */
    ImageLoader imageLoader = App.getInstance().getImageLoader();

    public BlacklistAdapter(Activity activity, List<BlacklistItem> items, BlacklistItemInterface callback) {
        this.activity = activity;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int location) {
        return items.get(location);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, so after a removal shifts the rows an id names a
        // different item.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The inflater is looked up on the first getView and kept for later rows.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        BlacklistViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.blacklist_row, null);
            holder = new BlacklistViewHolder();
            holder.avatarImage = (CircularImageView) convertView
                    .findViewById(R.id.blockedUser);

            holder.nameText = (TextView) convertView
                    .findViewById(R.id.blockedUserFullname);

            holder.reasonText = (TextView) convertView
                    .findViewById(R.id.blockedReason);

            holder.timeAgoText = (TextView) convertView
                    .findViewById(R.id.blockedTimeAgo);

            holder.actionButton = (Button) convertView
                    .findViewById(R.id.blockedAction);

            convertView.setTag(holder);

            // These two listeners are attached once per inflated row and read the position from
            // the clicked view's tag, so they keep working for whatever row the view is later
            // reused for.
            holder.avatarImage.setOnClickListener(new BlacklistAvatarClickListener(this));
            holder.nameText.setOnClickListener(new BlacklistNameClickListener(this));
        } else {
            holder = (BlacklistViewHolder) convertView.getTag();
        }

        if (imageLoader == null) {
            imageLoader = App.getInstance().getImageLoader();
        }

        // Positions are rewritten on every bind, whether the row is recycled or new; without this
        // a reused row would open the profile of the row it showed before.
        holder.timeAgoText.setTag(position);
        holder.reasonText.setTag(position);
        holder.nameText.setTag(position);
        holder.actionButton.setTag(position);
        holder.avatarImage.setTag(position);
        holder.avatarImage.setTag(position);

        // getting blacklist item for the row
        BlacklistItem item = items.get(position);

        // full name
        holder.nameText.setText(item.getBlockedUserFullname());

        // verification icon
        if (item.getBlockedUserVerify() != 1) {
            // Only a value of exactly 1 shows the verify icon. Clearing the drawables otherwise
            // matters because a recycled row may still carry the icon.
            holder.nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            holder.nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.profile_verify_icon, 0);
        }

        // A non-empty URL is loaded through Volley's ImageLoader, which shows the default photo
        // while loading and if the load fails; an empty URL sets the default directly.
        if (item.getBlockedUserPhotoUrl().length() > 0) {
            imageLoader.get(item.getBlockedUserPhotoUrl(),
                    ImageLoader.getImageListener(holder.avatarImage,
                            R.drawable.profile_default_photo, R.drawable.profile_default_photo));
        } else {
            holder.avatarImage.setImageResource(R.drawable.profile_default_photo);
        }

        holder.reasonText.setVisibility(View.GONE);
        holder.timeAgoText.setText(item.getTimeAgo());
        // A new listener is made on each bind so it holds this row's item itself rather than a
        // position.
        holder.actionButton.setOnClickListener(new BlacklistRemoveClickListener(this, item));
        return convertView;
    }

    static class BlacklistViewHolder {
        public CircularImageView avatarImage;
        public TextView nameText;
        public TextView reasonText;
        public TextView timeAgoText;
        public Button actionButton;
    }

}
