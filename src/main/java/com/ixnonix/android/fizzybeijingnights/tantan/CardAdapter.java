/*
 * Binds Profile objects to item_card views for a RecyclerView card stack, and treats a null list
 * as empty. Each bind sets the name and hides the like and no-like stamps. It then either loads
 * the large photo with Glide or shows the default photo. Clicks go to the details listener, which
 * may be set after binding because it is read at tap time.
 */
package com.ixnonix.android.fizzybeijingnights.tantan;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixnonix.android.fizzybeijingnights.model.Profile;
import com.ixnonix.fizzybeijingnights.android.R;

import java.util.ArrayList;

/**
 * The profile cards of the people-nearby stack (item_card: photo, name, like / no-like stamps).
 * It shows the caller's list itself, so the caller's changes show after notifyDataSetChanged.
 * A tap on a card reports its position to the details listener.
 */
public class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardViewHolder> {

    private final Context context;
    private final ArrayList<Profile> profiles;
    private SwipeCardAdapter.OnCardClickListener detailsListener;

    public CardAdapter(Context context, ArrayList<Profile> profiles) {
        this.context = context;
        this.profiles = profiles;
    }

    public void setDetailsListener(SwipeCardAdapter.OnCardClickListener listener) {
        detailsListener = listener;
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_card, parent, false);
        return new CardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CardViewHolder holder, int position) {
        Profile profile = profiles.get(position);
        holder.name.setText(profile.getFullname());
        // Both stamps are reset on every bind because holders are reused between positions, so an
        // alpha set earlier would otherwise carry over.
        holder.like.setAlpha(0f);
        holder.noLike.setAlpha(0f);
        if (profile.getDpLarge() != null && profile.getDpLarge().length() > 0) {
            Glide.with(context).load(profile.getDpLarge()).into(holder.photo);
        } else {
            // Clearing first cancels any Glide load still pending for this reused ImageView.
            // Without it, that load could finish later and cover the default photo.
            Glide.clear(holder.photo);
            holder.photo.setImageResource(R.drawable.profile_default_photo);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not captured at bind, because items can be
                // removed after binding. NO_POSITION means the holder is no longer tied to an
                // item, and the tap is dropped.
                int adapterPosition = holder.getAdapterPosition();
                if (detailsListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    detailsListener.onCardClick(adapterPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return profiles == null ? 0 : profiles.size();
    }

    /**
     * Caches the four child views of item_card so binding does not search the view tree each time.
     */
    static class CardViewHolder extends RecyclerView.ViewHolder {
        final ImageView photo;
        final TextView name;
        final View like;
        final View noLike;

        CardViewHolder(View itemView) {
            super(itemView);
            photo = (ImageView) itemView.findViewById(R.id.iv_card_photo);
            name = (TextView) itemView.findViewById(R.id.tv_card_name);
            like = itemView.findViewById(R.id.iv_like);
            noLike = itemView.findViewById(R.id.iv_nolike);
        }
    }
}
