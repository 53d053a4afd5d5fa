/*
 * Shows friends as photo cells in a RecyclerView, each with a name, and reports taps through an
 * optional OnFriendClickListener. The name stays hidden while a photo loads; FriendImageListener
 * reveals it and hides the progress bar once Glide finishes or fails. A friend with no photo URL
 * gets the default picture and the name straight away. Each bind also attaches a
 * FriendItemClickListener that carries the friend and the position.
 */
package com.ixnonix.android.fizzybeijingnights.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import com.balysv.materialripple.MaterialRippleLayout;
import com.ixnonix.android.fizzybeijingnights.model.Friend;
import com.ixnonix.fizzybeijingnights.android.R;

import java.util.List;

public class FriendAdapter extends RecyclerView.Adapter<FriendAdapter.FriendViewHolder> {

    /**
     * Glide loads are started with this context rather than with the cell view's own context.
     */
    private Context context;
    private List<Friend> friends;
    /**
     * Package-private so that FriendItemClickListener reads it on each tap; null means taps are
     * ignored.
     */
    OnFriendClickListener listener;

    public FriendAdapter(Context context, List<Friend> friends) {
        this.context = context;
        this.friends = friends;
    }

    public void setOnFriendClickListener(OnFriendClickListener listener) {
        this.listener = listener;
    }

    public class FriendViewHolder extends RecyclerView.ViewHolder {
        public TextView fullname;
        public ImageView thumbnail;
        public MaterialRippleLayout rippleLayout;
        public ProgressBar progressBar;

        public FriendViewHolder(View view) {
            super(view);
            rippleLayout = (MaterialRippleLayout) view.findViewById(R.id.parent);
            thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
            fullname = (TextView) view.findViewById(R.id.fullname);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        }
    }


    @Override
    public void onBindViewHolder(final FriendViewHolder holder, int position) {

        final Friend friend = friends.get(position);
        // Recycled holders keep the previous friend's state, so visibility is reset first. The
        // name is set now but stays hidden until the photo has settled.
        holder.fullname.setVisibility(View.GONE);
        holder.thumbnail.setVisibility(View.VISIBLE);
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.fullname.setText(friend.getFriendUserFullname());

        // A null URL and an empty URL both take the default-photo branch.
        if (friend.getFriendUserPhotoUrl() != null && friend.getFriendUserPhotoUrl().length() > 0) {

            ProgressBar progressBar = holder.progressBar;
            ImageView thumbnail = holder.thumbnail;
            TextView fullname = holder.fullname;
            DrawableTypeRequest<String> req = Glide.with(context).load(friend.getFriendUserPhotoUrl());
            req.listener(new FriendImageListener(this, fullname, progressBar, thumbnail));
            req.into(holder.thumbnail);

        } else {
            // no photo url, show the default photo
            holder.progressBar.setVisibility(View.GONE);
            // Cancels any load still bound to this recycled view so that it cannot overwrite the
            // default photo.
            Glide.clear(holder.thumbnail);
            holder.thumbnail.setImageResource(R.drawable.profile_default_photo);
            holder.fullname.setVisibility(View.VISIBLE);
        }

        // The position given to the listener is the bind-time adapter position.
        holder.rippleLayout.setOnClickListener(new FriendItemClickListener(this, friend, position));
    }

    @Override
    public FriendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_spotlight_thumbnail, parent, false);

        return new FriendViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return friends.size();
    }

    public interface OnFriendClickListener {
        public void onFriendClick(View view, Friend friend, int position);
    }
}
