/*
 * Feeds profile thumbnails to a RecyclerView. Each bind resets the name, thumbnail and progress
 * bar. It then either starts a Glide load of the low-resolution photo or shows the default photo
 * together with the name. Taps go to the OnProfileClickListener set through setListener, by way of
 * a ProfileClickListener that holds the profile and position.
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

import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.ixnonix.android.fizzybeijingnights.model.Profile;
import com.ixnonix.fizzybeijingnights.android.R;

import java.util.List;

public class ProfileSpotlightAdapter extends RecyclerView.Adapter<ProfileSpotlightAdapter.ViewHolder> {

    private Context context;
    private List<Profile> profiles;

    /**
     * Package-visible for ProfileClickListener; it stays null until setListener runs.
     */
    OnProfileClickListener listener;

    public ProfileSpotlightAdapter(Context context, List<Profile> profiles) {
        this.context = context;
        this.profiles = profiles;
    }

    public void setListener(OnProfileClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // setting profile values
        final Profile profile = profiles.get(position);

        // The name starts hidden on every bind, and only the no-photo branch here shows it again,
        // so a recycled holder does not keep it visible.
        holder.fullname.setVisibility(View.GONE);
        holder.thumbnail.setVisibility(View.VISIBLE);
		holder.progressBar.setVisibility(View.VISIBLE);

        // The text is set even while the name is hidden, so it is ready for whichever path reveals
        // it.
        holder.fullname.setText(profile.getFullname());

        if (profile.getLowPhotoUrl() != null && profile.getLowPhotoUrl().length() > 0) {
            // The listener is handed this holder's name view as well as its progress bar and
            // thumbnail.
            Glide.with(context).load(profile.getLowPhotoUrl()).listener(new ProfileSpotlightImageListener(this, holder.fullname, holder.progressBar, holder.thumbnail)).into(holder.thumbnail);
        } else {
            holder.progressBar.setVisibility(View.GONE);
            // Cancels any pending load on the recycled view, so an earlier profile's photo cannot
            // replace the default one.
            Glide.clear(holder.thumbnail);
            holder.thumbnail.setImageResource(R.drawable.profile_default_photo);
            holder.fullname.setVisibility(View.VISIBLE);
        }

        // handle profile selection
        holder.parentLayout.setOnClickListener(new ProfileClickListener(this, profile, position));

    }

    /**
     * Receives the tapped row view along with the profile and position it was bound to.
     */
    public interface OnProfileClickListener {
        public void onProfileClick(View view, Profile profile, int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.profile_spotlight_thumbnail, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return profiles.size();
    }

    /**
     * Each holder looks up its four subviews once, when it is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public MaterialRippleLayout parentLayout;
        public ImageView thumbnail;
        public TextView fullname;
        public ProgressBar progressBar;

        public ViewHolder(View view) {
            super(view);

            parentLayout = view.findViewById(R.id.parent);
            thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
            fullname = (TextView) view.findViewById(R.id.fullname);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        }
    }
}
