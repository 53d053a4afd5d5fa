/*
 * Shows gifts in a RecyclerView. Each row shows a Glide-loaded thumbnail from the gift's image URL
 * and is labelled with the gift's cost followed by the credits label. The list is kept as given,
 * so changes to it appear only after the owner notifies the adapter.
 */
package com.ixnonix.android.fizzybeijingnights.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixnonix.android.fizzybeijingnights.model.BaseGift;
import com.ixnonix.fizzybeijingnights.android.R;

import java.util.List;

public class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.GiftViewHolder> {
    private List<BaseGift> gifts;
    private Context context;

    public class GiftViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView thumbnailView;

        public GiftViewHolder(View view) {
            super(view);
            // The title view is looked up by the support library's title id, so the row layout
            // must use that id.
            titleView = (TextView) view.findViewById(android.support.v4.R.id.title);
            thumbnailView = (ImageView) view.findViewById(R.id.thumbnail);
        }
    }


    public GiftAdapter(Context context, List<BaseGift> gifts) {
        this.context = context;
        this.gifts = gifts;
    }

    @Override
    public void onBindViewHolder(GiftViewHolder holder, int position) {
        BaseGift gift = gifts.get(position);
        // A cost of 50 gives "50 " followed by the text of label_credits.
        holder.titleView.setText(Integer.toString(gift.getCost()) + " " + context.getString(R.string.label_credits));
        Glide.with(context).load(gift.getImgUrl())
                .into(holder.thumbnailView);
    }

    @Override
    public GiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching lets the row take its layout parameters
        // from the RecyclerView, which attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.base_gift_list_row, parent, false);

        return new GiftViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }


}
