/*
 * Shows profiles as square thumbnails in a RecyclerView. On each bind, onBindViewHolder first
 * hides every optional view and then starts a Glide photo load whose listener ends the spinner. It
 * picks a subtitle from the distance or the last visit, turns on whichever online, verified and
 * pro badges apply, and attaches a ProfileClickForwarder. That forwarder passes the profile and
 * its position to the listener set with setClickListener; taps made while no listener is set are
 * ignored.
 */
package com.ixnonix.android.fizzybeijingnights.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import com.balysv.materialripple.MaterialRippleLayout;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.ixnonix.android.fizzybeijingnights.model.Profile;
import com.ixnonix.android.fizzybeijingnights.view.RoundImageView;
import com.ixnonix.fizzybeijingnights.android.R;

import java.util.List;

public class ProfileAdapter extends RecyclerView.Adapter<ProfileAdapter.ProfileViewHolder> {
    private List<Profile> profiles;
    private Context context;

    public interface ProfileClickListener {
        void onProfileClick(View view, Profile profile, int position);
    }

    /**
     * Package-private so ProfileClickForwarder can read it at tap time; a listener set after
     * binding still receives taps.
     */
    ProfileClickListener clickListener;

    public class ProfileViewHolder extends RecyclerView.ViewHolder {
        public MaterialRippleLayout rippleLayout;
        public RoundImageView photoImage;
        public CircularImageView verifiedIcon;
        public CircularImageView proIcon;
        public CircularImageView onlineIcon;
        public TextView titleLabel;
        public TextView subtitleLabel;
        public ProgressBar progressBar;

        public ProfileViewHolder(View view) {
            super(view);
            rippleLayout = (MaterialRippleLayout) view.findViewById(R.id.parent);
            photoImage = (RoundImageView) view.findViewById(R.id.photo_image);
            onlineIcon = (CircularImageView) view.findViewById(R.id.online_image);
            verifiedIcon = (CircularImageView) view.findViewById(R.id.verified_image);
            proIcon = (CircularImageView) view.findViewById(R.id.pro_image);
            titleLabel = (TextView) view.findViewById(R.id.title_label);
            subtitleLabel = (TextView) view.findViewById(R.id.subtitle_label);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        }
    }


    public ProfileAdapter(Context context, List<Profile> profiles) {
        this.context = context;
        this.profiles = profiles;
    }

    public void setClickListener(final ProfileClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(ProfileViewHolder holder, int position) {
        final Profile profile = profiles.get(position);
        // Optional views start hidden on each bind because holders are recycled and may still show
        // the previous profile's subtitle or badges.
        holder.subtitleLabel.setVisibility(View.GONE);
        holder.onlineIcon.setVisibility(View.GONE);
        holder.verifiedIcon.setVisibility(View.GONE);
        holder.proIcon.setVisibility(View.GONE);

        // The spinner stays until ProfileGridImageListener hides it for this row, whether or not the
        // photo loads.
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.photoImage.setVisibility(View.VISIBLE);

        // A null or empty photo URL skips Glide and shows the default photo at once, without a
        // spinner.
        if (profile.getNormalPhotoUrl() != null && profile.getNormalPhotoUrl().length() > 0) {
            RoundImageView image = holder.photoImage;
            ProgressBar p = holder.progressBar;
            Log.i("IMG", "---" + profile.getNormalPhotoUrl());
            // Glide loads into this holder's image view, and the listener is given the same
            // holder's spinner and image so it updates them when the load ends.
            DrawableTypeRequest<String> request = Glide.with(context).load(profile.getNormalPhotoUrl());
            request.listener(new ProfileGridImageListener(this, p, image));
            request.into(image);
        } else {
            holder.progressBar.setVisibility(View.GONE);
            holder.photoImage.setVisibility(View.VISIBLE);
            // Clearing first cancels any Glide load still pending for this recycled view, which
            // could otherwise replace the default photo when it finished.
            Glide.clear(holder.photoImage);
            holder.photoImage.setImageResource(R.drawable.profile_default_photo);
        }

        holder.titleLabel.setText(profile.getFullname());

        // Distance takes priority over last visit: 3.46 becomes "3.5 km", formatted in the default
        // locale. A distance of zero or less falls back to the last visit text, and if that is
        // empty the subtitle stays hidden.
        if (profile.getDistance() > 0) {
            holder.subtitleLabel.setVisibility(View.VISIBLE);
            holder.subtitleLabel.setText(String.format("%.1f km", profile.getDistance()));
        } else if (profile.getLastVisit().length() > 0) {
            holder.subtitleLabel.setVisibility(View.VISIBLE);
            holder.subtitleLabel.setText(profile.getLastVisit());
        } else {
            holder.subtitleLabel.setVisibility(View.GONE);
        }


        // Each badge is set in both branches, so its state follows this profile and not whatever
        // the recycled holder showed.
        if (profile.isOnline()) {
            holder.onlineIcon.setVisibility(View.VISIBLE);
        } else {
            holder.onlineIcon.setVisibility(View.GONE);
        }

        if (profile.isVerify()) {
            holder.verifiedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.verifiedIcon.setVisibility(View.GONE);
        }

        if (profile.isProMode()) {
            holder.proIcon.setVisibility(View.VISIBLE);
        } else {
            holder.proIcon.setVisibility(View.GONE);
        }

        // The position is fixed when the row is bound; a new forwarder is made on each bind so it
        // matches the profile now shown.
        holder.rippleLayout.setOnClickListener(new ProfileClickForwarder(this, profile, position));
    }

    @Override
    public ProfileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.profile_thumbnail_square, parent, false);

        return new ProfileViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return profiles.size();
    }


}
