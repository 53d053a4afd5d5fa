/*
 * Shows Image items as thumbnails and, for items uploaded by the signed-in account, a moderation
 * badge. Each bind resets the recycled cell, starts a Glide load and attaches a listener that
 * hides the progress bar when the load ends; for item type 1 that listener also reveals the play
 * icon. Taps and long presses are handled by GalleryTouchListener rather than by the cells, and it
 * has to be added to the RecyclerView to report through OnGalleryItemClickListener.
 */
package com.ixnonix.android.fizzybeijingnights.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.model.Image;
import com.ixnonix.fizzybeijingnights.android.R;

import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder> {

    private Context context;
    private List<Image> images;

    public GalleryAdapter(Context context, List<Image> images) {
        this.context = context;
        this.images = images;
    }

    public class GalleryViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ImageView playIcon;
        public ProgressBar progressBar;
        public ImageView stateIcon;
        private RelativeLayout stateIconContainer;


        public GalleryViewHolder(View view) {
            super(view);
            stateIconContainer = (RelativeLayout) view.findViewById(R.id.state_icon_container);
            thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
            playIcon = (ImageView) view.findViewById(R.id.playImg);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            stateIcon = (ImageView) view.findViewById(R.id.state_icon);
        }
    }

    @Override
    public void onBindViewHolder(final GalleryViewHolder holder, int position) {

        final Image image = images.get(position);
        // Every view is set to a fixed starting state first, because a recycled holder may still
        // show a previous item's play icon or badge.
        holder.stateIconContainer.setVisibility(View.GONE);
        holder.thumbnail.setVisibility(View.VISIBLE);
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.playIcon.setVisibility(View.GONE);
        holder.stateIcon.setVisibility(View.GONE);
        ImageView playIcon = holder.playIcon;
        ProgressBar progressBar = holder.progressBar;

        // Item type 1 passes the play icon as the view to reveal, so the icon stays hidden until
        // Glide either delivers the image or fails; other types never show it.
        if (image.getItemType() == 1) {
            com.bumptech.glide.DrawableTypeRequest<String> req = Glide.with(context).load(image.getImgUrl());
            req.listener(new GalleryImageListener(this, progressBar, playIcon));
            req.into(holder.thumbnail);

        } else {

            com.bumptech.glide.DrawableTypeRequest<String> req = Glide.with(context).load(image.getImgUrl());
            req.listener(new GalleryProgressListener(this, progressBar));
            req.into(holder.thumbnail);
        }

        // own items show their moderation state
        if (image.getFromUserId() == App.getInstance().getId()) {
            holder.stateIconContainer.setVisibility(View.VISIBLE);
            holder.stateIcon.setVisibility(View.VISIBLE);
            // A moderateAt of 0 shows the waiting icon, and any other value shows the accepted
            // icon. Both icons are tinted white with SRC_IN, which keeps each icon's shape and
            // replaces its colour.
            if (image.getModerateAt() == 0) {
                holder.stateIcon.setImageResource(R.drawable.ic_wait_small);
                holder.stateIcon.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN);
            } else {
                holder.stateIcon.setImageResource(R.drawable.ic_accept);
                holder.stateIcon.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN);
            }
        }

    }

    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gallery_thumbnail, parent, false);

        return new GalleryViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public static class GalleryTouchListener implements RecyclerView.OnItemTouchListener {

        private GestureDetector gestureDetector;
        private OnGalleryItemClickListener listener;

        public GalleryTouchListener(Context context, final RecyclerView recyclerView, final OnGalleryItemClickListener listener) {
            this.listener = listener;
            // GalleryLongPressListener returns true from onSingleTapUp, which makes the detector
            // report a completed tap, and it sends long presses straight to the listener itself.
            gestureDetector = new GestureDetector(context, new GalleryLongPressListener(this, recyclerView, listener));
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // The detector only sees events that land on a child while a listener is set. It
            // returns true when such a gesture ends as a tap, and the child and its layout
            // position then go to onItemClick.
            if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
                listener.onItemClick(child, rv.getChildLayoutPosition(child));
            }

            // Returning false means nothing is intercepted, so the list keeps scrolling and the
            // children keep their own touch handling.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }

    public interface OnGalleryItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
