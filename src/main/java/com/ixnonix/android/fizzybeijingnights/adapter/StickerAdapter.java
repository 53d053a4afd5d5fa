/*
 * Shows stickers in a RecyclerView as thumbnails loaded with Picasso. Each bind hides the image
 * and shows a spinner. It then either starts a Picasso load whose StickerImageCallback swaps the
 * spinner for the image, or, when the URL is null or empty, shows the default sticker directly. A
 * StickerClickForwarder made on each bind reports taps to the listener set with setClickListener.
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
import com.ixnonix.android.fizzybeijingnights.model.Sticker;
import com.ixnonix.fizzybeijingnights.android.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {
    private List<Sticker> stickers;
    private Context context;

    public interface StickerClickListener {
        void onStickerClick(View view, Sticker sticker, int position);
    }

    /**
     * Package-private so StickerClickForwarder can read it when a tap happens; while it is null,
     * taps are ignored.
     */
    StickerClickListener clickListener;

    public class StickerViewHolder extends RecyclerView.ViewHolder {
        public MaterialRippleLayout rippleLayout;
        public ImageView stickerImage;
        public ProgressBar progressBar;

        public StickerViewHolder(View view) {
            super(view);
            rippleLayout = (MaterialRippleLayout) view.findViewById(R.id.parent);
            stickerImage = (ImageView) view.findViewById(R.id.stickerImg);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        }
    }


    public StickerAdapter(Context context, List<Sticker> stickers) {
        this.context = context;
        this.stickers = stickers;
    }

    public void setClickListener(StickerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(StickerViewHolder holder, int position) {
        final Sticker sticker = stickers.get(position);
        holder.progressBar.setVisibility(View.VISIBLE);
        // The image stays hidden until the callback reports success or failure, so a recycled row
        // does not show the previous sticker while the new one loads.
        holder.stickerImage.setVisibility(View.GONE);
        if (sticker.getImgUrl() != null && sticker.getImgUrl().length() > 0) {
            ImageView image = holder.stickerImage;
            ProgressBar p = holder.progressBar;
            Picasso.with(context)
                    .load(sticker.getImgUrl())
                    .into(holder.stickerImage, new StickerImageCallback(this, p, image));
        } else {
            // Cancelling drops any Picasso load still pending for this recycled view, which could
            // otherwise overwrite the default sticker or fire its callback later.
            Picasso.with(context).cancelRequest(holder.stickerImage);
            holder.progressBar.setVisibility(View.GONE);
            holder.stickerImage.setVisibility(View.VISIBLE);
            holder.stickerImage.setImageResource(R.drawable.sticker_default);
        }

        holder.rippleLayout.setOnClickListener(new StickerClickForwarder(this, sticker, position));
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sticker_thumbnail, parent, false);

        return new StickerViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }


}
