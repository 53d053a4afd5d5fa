/*
 * Feeds gift thumbnails to a RecyclerView. Each bind shows a progress bar and starts a Glide load
 * of the gift image, and a GiftImageListener hides the bar when the load ends. Taps reach the
 * OnGiftClickListener set through setListener, by way of a GiftClickListener that holds the gift
 * and position.
 */
package com.ixnonix.android.fizzybeijingnights.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.ixnonix.android.fizzybeijingnights.model.Gift;
import com.ixnonix.fizzybeijingnights.android.R;

import java.util.List;

public class GiftSpotlightAdapter extends RecyclerView.Adapter<GiftSpotlightAdapter.ViewHolder> {

    private Context context;
    private List<Gift> gifts;

    /**
     * Package-visible so GiftClickListener can read it; it stays null until setListener is called.
     */
    OnGiftClickListener listener;

    public GiftSpotlightAdapter(Context context, List<Gift> gifts) {
        this.context = context;
        this.gifts = gifts;
    }

    public void setListener(OnGiftClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // setting gift values
        final Gift gift = gifts.get(position);

        // Reset on every bind, because a recycled holder may have hidden the bar during an earlier
        // load.
        holder.thumbnail.setVisibility(View.VISIBLE);
		holder.progressBar.setVisibility(View.VISIBLE);

        if (gift.getImgUrl() != null && gift.getImgUrl().length() > 0) {
            Glide.with(context).load(gift.getImgUrl()).listener(new GiftImageListener(this, holder.progressBar, holder.thumbnail)).into(holder.thumbnail);
        } else {
            holder.progressBar.setVisibility(View.GONE);
            // Clearing cancels any Glide load still pending on this recycled view, so an earlier
            // gift's image cannot arrive after the placeholder is set.
            Glide.clear(holder.thumbnail);
            holder.thumbnail.setImageResource(R.drawable.img_loading);
        }

        // handle gift selection
        holder.parentLayout.setOnClickListener(new GiftClickListener(this, gift, position));

    }

    /**
     * Receives the tapped row view along with the gift and position that row was bound to.
     */
    public interface OnGiftClickListener {
        public void onGiftClick(View view, Gift gift, int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gift_spotlight_thumbnail, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public MaterialRippleLayout parentLayout;
        public ImageView thumbnail;
        public ProgressBar progressBar;

        public ViewHolder(View view) {
            super(view);

            parentLayout = view.findViewById(R.id.parent);
            thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        }
    }
}
