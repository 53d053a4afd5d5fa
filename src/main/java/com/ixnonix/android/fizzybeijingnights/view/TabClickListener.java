package com.ixnonix.android.fizzybeijingnights.view;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

import com.ixnonix.fizzybeijingnights.android.R;

/**
 * Handles a tap on one tab button. It first returns every holder to its unselected style through
 * the adapter, then gives the tapped button white text and a selected background filled with the
 * adapter's colour, and finally reports the position and item to the adapter's listener. The reset
 * has to come first, because running it afterwards would undo the selection.
 */
class TabClickListener implements View.OnClickListener {
    final TabButtonAdapter adapter;
    final TabButtonAdapter.TabViewHolder holder;
    final int position;

    TabClickListener(TabButtonAdapter adapter, TabButtonAdapter.TabViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.updateItemStyles();
        holder.textView.setTextColor(adapter.context.getResources().getColor(R.color.white));
        // The position is the one captured at bind time. The first, last and middle tabs each have
        // their own selected shape, and the middle one fills both of its layers.
        if (position == 0) {
            holder.textView.setBackgroundResource(R.drawable.shape_left_select);
            int number = adapter.textColor;
            ((GradientDrawable) holder.textView.getBackground()).setColor(number);
        } else if (position == adapter.items.size() - 1) {
            holder.textView.setBackgroundResource(R.drawable.shape_right_select);
            int number = adapter.textColor;
            ((GradientDrawable) holder.textView.getBackground()).setColor(number);
        } else {
            holder.textView.setBackgroundResource(R.drawable.shape_middle_select);
            int number = adapter.textColor;
            LayerDrawable difLayerDrawable = (LayerDrawable) holder.textView.getBackground();
            ((GradientDrawable) difLayerDrawable.getDrawable(0)).setColor(number);
            ((GradientDrawable) difLayerDrawable.getDrawable(1)).setColor(number);
        }

        // The adapter attaches this handler only when its listener was set, so the listener exists
        // here.
        adapter.listener.onItemClick(v, position, adapter.items.get(position));
    }
}
