/*
 * Shows a list of Feeling images in a RecyclerView and reports taps through an optional
 * OnFeelingClickListener. Each bind either starts a Glide load, whose FeelingImageListener handles
 * the progress bar, or shows the default mood image when there is no URL. Each bind also attaches
 * a FeelingItemClickListener that forwards the feeling and its position to the listener.
 */
package com.ixnonix.android.fizzybeijingnights.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;

import com.balysv.materialripple.MaterialRippleLayout;
import com.ixnonix.android.fizzybeijingnights.model.Feeling;
import com.ixnonix.fizzybeijingnights.android.R;

import java.util.List;

public class FeelingAdapter extends RecyclerView.Adapter<FeelingAdapter.FeelingViewHolder> {

    private List<Feeling> feelings;
    /**
     * Package-private so that FeelingItemClickListener can read it at click time; it may stay
     * null, and then taps do nothing.
     */
    OnFeelingClickListener listener;

    public FeelingAdapter(List<Feeling> feelings) {
        this.feelings = feelings;
    }

    public void setOnFeelingClickListener(OnFeelingClickListener listener) {
        this.listener = listener;
    }

    public class FeelingViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public MaterialRippleLayout rippleLayout;
        public ProgressBar progressBar;

        public FeelingViewHolder(View view) {
            super(view);
            rippleLayout = (MaterialRippleLayout) view.findViewById(R.id.parent);
            thumbnail = (ImageView) view.findViewById(R.id.feelingImg);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        }
    }

    @Override
    public void onBindViewHolder(final FeelingViewHolder holder, int position) {

        final Feeling feeling = feelings.get(position);
        // Holders are recycled, so the progress bar and the image are reset on every bind before
        // the new state is applied.
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.thumbnail.setVisibility(View.VISIBLE);

        // An empty string is treated the same as null and shows the default image.
        if (feeling.getImgUrl() != null && feeling.getImgUrl().length() > 0) {
            ProgressBar progressBar = holder.progressBar;
            ImageView thumbnail = holder.thumbnail;
            com.bumptech.glide.DrawableTypeRequest<String> req = Glide.with(holder.thumbnail.getContext()).load(feeling.getImgUrl());
            req.listener(new FeelingImageListener(this, progressBar, thumbnail));
            req.into(holder.thumbnail);
        } else {
            holder.progressBar.setVisibility(View.GONE);
            holder.thumbnail.setVisibility(View.VISIBLE);
            // Clearing cancels any Glide load still attached to this recycled view, so that load
            // cannot later replace the default image.
            Glide.clear(holder.thumbnail);
            holder.thumbnail.setImageResource(R.drawable.mood);
        }

        // The position passed on is the one at bind time, and a new listener is created on every
        // bind.
        holder.rippleLayout.setOnClickListener(new FeelingItemClickListener(this, feeling, position));
    }

    @Override
    public FeelingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.feeling_thumbnail, parent, false);

        return new FeelingViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return feelings.size();
    }

    public interface OnFeelingClickListener {
        public void onFeelingClick(View view, Feeling feeling, int position);
    }

}
