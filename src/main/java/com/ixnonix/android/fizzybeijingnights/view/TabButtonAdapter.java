/*
 * Binds a list of named tabs into a row of segmented buttons. The first, middle and last segments
 * each use a different shape background, all tinted with one colour. Binding gives the first tab
 * the selected look. When a listener is set, each button gets a TabClickListener, which resets
 * every tracked holder through updateItemStyles and then restyles the tapped button. The adapter
 * keeps its own list of every holder it has created, and updateItemStyles walks that list.
 */
package com.ixnonix.android.fizzybeijingnights.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnonix.fizzybeijingnights.android.R;

import java.util.ArrayList;
import java.util.List;

/**Tab Adapter**/

public class TabButtonAdapter extends RecyclerView.Adapter<TabButtonAdapter.TabViewHolder> {

    /**
     * Tint for text, strokes and fills; TabClickListener reads it directly.
     */
    int textColor;
    Context context;
    List<TabItem> items;
    TabItemClickListener listener;
    /**
     * Filled by onCreateViewHolder and never cleared. Its indices therefore follow creation order,
     * not adapter positions.
     */
    private List<TabViewHolder> holders = new ArrayList<>();

    public TabButtonAdapter(List<TabItem> data, Context context, int color) {
        this.items = data;
        this.context = context;
        this.textColor = color;
    }

    public void setOnItemClickListener(TabItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns each created holder to its unselected look. Index 0 gets the left shape with a
     * stroke on its first layer, the last index gets the right shape with a stroke on the whole
     * drawable, and every other index gets the middle shape with its first layer filled. The casts
     * rely on each shape resource inflating to the matching LayerDrawable or GradientDrawable.
     * With a single holder, index 0 wins.
     */
    public void updateItemStyles() {
        for(int i = 0; i < holders.size(); i++) {
            TabViewHolder holder = holders.get(i);
            holder.textView.setTextColor(textColor);
            if (i == 0) {
                holder.textView.setBackgroundResource(R.drawable.shape_left);
                int number = textColor;
                // The stroke is 2 px wide in the tint colour.
                GradientDrawable difGradientDrawable = (GradientDrawable) ((LayerDrawable) holder.textView.getBackground()).getDrawable(0);
                difGradientDrawable.setStroke(2, number);
            } else if(i == holders.size() - 1) {
                holder.textView.setBackgroundResource(R.drawable.shape_right);
                int number = textColor;
                GradientDrawable difGradientDrawable = (GradientDrawable) holder.textView.getBackground();
                difGradientDrawable.setStroke(2, number);
            } else {
                holder.textView.setBackgroundResource(R.drawable.shape_middle);
                int number = textColor;
                GradientDrawable difGradientDrawable = (GradientDrawable) ((LayerDrawable) holder.textView.getBackground()).getDrawable(0);
                difGradientDrawable.setColor(number);
            }
        }
    }

    @Override
    public void onBindViewHolder(TabViewHolder holder, final int position) {
        // Position 0 is bound as selected, with white text and the selected left shape filled with
        // the tint. The last position gets the right shape with a stroke, and any other position
        // gets the middle shape with its first layer filled. With a single item, position 0 wins.
        holder.textView.setText(items.get(position).getName());
        if (position == 0) {
            holder.textView.setTextColor(context.getResources().getColor(R.color.white));
            holder.textView.setBackgroundResource(R.drawable.shape_left_select);
            int number = textColor;
            GradientDrawable difGradientDrawable = (GradientDrawable) holder.textView.getBackground();
            difGradientDrawable.setColor(number);
        } else if(position == items.size() - 1) {
            holder.textView.setTextColor(textColor);
            holder.textView.setBackgroundResource(R.drawable.shape_right);
            int number = textColor;
            GradientDrawable difGradientDrawable = (GradientDrawable) holder.textView.getBackground();
            difGradientDrawable.setStroke(2, number);
        } else {
            holder.textView.setTextColor(textColor);
            holder.textView.setBackgroundResource(R.drawable.shape_middle);
            int number = textColor;
            GradientDrawable difGradientDrawable = (GradientDrawable) ((LayerDrawable) holder.textView.getBackground()).getDrawable(0);
            difGradientDrawable.setColor(number);
        }

        // A click handler is attached only if a listener was set before this bind, and it keeps
        // the position being bound.
        if (listener != null) {
            holder.textView.setOnClickListener(new TabClickListener(this, holder, position));
        }
    }

    @Override
    public TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each new holder is recorded so that updateItemStyles can reach it later.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tab_button, parent, false);
        TabViewHolder holder = new TabViewHolder(view);
        holders.add(holder);
        return holder;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    public static class TabViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public TabViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_button_text);
        }
    }

    /**
     * Receives the clicked view, its position and the item at that position.
     */
    public interface TabItemClickListener {
        void onItemClick(View view, int position, TabItem item);
    }

}
