/*
 * Supplies item_card views for Profile objects to an AdapterView, backed by the caller's list.
 * removeItem deletes from that shared list and notifies observers; for SwipeFlingAdapterView this
 * marks its cards stale so they are rebuilt. getView fills in the name, hides the stamps, and
 * loads the large photo or shows the default one.
 */
package com.ixnonix.android.fizzybeijingnights.tantan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixnonix.android.fizzybeijingnights.model.Profile;
import com.ixnonix.fizzybeijingnights.android.R;

import java.util.ArrayList;

/**
 * The profile cards of SwipeFlingAdapterView (item_card), over the caller's own list; the first
 * item is the top card.
 */
public class SwipeCardAdapter extends BaseAdapter {

    public interface OnCardClickListener {
        void onCardClick(int position);
    }

    private final Context context;
    private final ArrayList<Profile> profiles;

    public SwipeCardAdapter(Context context, ArrayList<Profile> profiles) {
        this.context = context;
        this.profiles = profiles;
    }

    public void removeItem(int position) {
        // Out-of-range positions, including any position on an empty list, are ignored instead of
        // throwing.
        if (position >= 0 && position < profiles.size()) {
            profiles.remove(position);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return profiles == null ? 0 : profiles.size();
    }

    @Override
    public Object getItem(int position) {
        return profiles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when an item is removed; hasStableIds is not overridden
        // and stays false.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A given view is reused. SwipeFlingAdapterView always passes null, so every card there is
        // inflated anew.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_card, parent, false);
        Profile profile = profiles.get(position);
        ((TextView) view.findViewById(R.id.tv_card_name)).setText(profile.getFullname());
        view.findViewById(R.id.iv_like).setAlpha(0f);
        view.findViewById(R.id.iv_nolike).setAlpha(0f);
        ImageView photo = (ImageView) view.findViewById(R.id.iv_card_photo);
        if (profile.getDpLarge() != null && profile.getDpLarge().length() > 0) {
            Glide.with(context).load(profile.getDpLarge()).into(photo);
        } else {
            Glide.clear(photo);
            photo.setImageResource(R.drawable.profile_default_photo);
        }
        return view;
    }
}
