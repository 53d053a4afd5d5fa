/*
 * Toggles one row of the like chooser, flipping its check icon and title color and keeping the
 * activity's selectedItems list in step with what is checked. The job type allows one pick and
 * refreshes the whole list. Every other type allows up to five picks and restyles only the clicked
 * row.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.view.View;

import com.ixnonix.fizzybeijingnights.android.R;

class ChooseLikeItemClickListener implements android.view.View.OnClickListener {
    final ChooseLikeActivity.LikeAdapter.ItemViewHolder holder;
    final ChooseLikeActivity.LikeAdapter adapter;
    ChooseLikeItemClickListener(ChooseLikeActivity.LikeAdapter.ItemViewHolder holder, ChooseLikeActivity.LikeAdapter adapter) {
        this.holder=holder;
        this.adapter=adapter;
    }

    @Override
    public void onClick(View v) {
        ChooseLikeActivity.LikeAdapter.ItemViewHolder holder = this.holder;
        // For jobType, only one item can be chosen. The selection is cleared on every click, the
        // clicked item is added back only when it becomes checked, and then the adapter's notifyDataSetChanged() is
        // called.
        if(this.holder.adapter.activity.type==ChooseLikeActivity.jobType){

            this.holder.adapter.activity.selectedItems.clear();
            // The row counts as checked when its check icon is visible; selectedItems is updated
            // to follow that state.
            if (holder.checkIcon.getVisibility() == View.VISIBLE) {
                holder.checkIcon.setVisibility(View.GONE);
                holder.titleText.setTextColor(holder.adapter.activity.getResources().getColor(R.color.black));
            } else {
                holder.checkIcon.setVisibility(View.VISIBLE);
                holder.titleText.setTextColor(holder.adapter.activity.getResources().getColor(R.color.appcolor));
                // Every lookup reads items at holder.getAdapterPosition() - 1. If the row layout changes, all of
                // these offsets must change together.
                this.holder.adapter.activity.selectedItems.add(this.holder.adapter.activity.items.get(holder.getAdapterPosition()-1));
            }
            // Unlike the multi-select path below, this path rebinds every row instead of restyling
            // only the clicked one.
            this.holder.adapter.notifyDataSetChanged();
            return;
        }
        // Multi-select path. Unchecking removes the item only if it is present, so a row that
        // shows as checked but is missing from the list just loses its icon.
        if (holder.checkIcon.getVisibility() == View.VISIBLE) {
            holder.checkIcon.setVisibility(View.GONE);
            holder.titleText.setTextColor(holder.adapter.activity.getResources().getColor(R.color.black));
            if(this.holder.adapter.activity.selectedItems.contains(this.holder.adapter.activity.items.get(holder.getAdapterPosition()-1))){
                this.holder.adapter.activity.selectedItems.remove(this.holder.adapter.activity.items.get(holder.getAdapterPosition()-1));
            }

        } else {
            // With five items chosen, a tap on an unchecked row does nothing: no icon and no add.
            // A tap on a checked row still unchecks it, because that branch is tested first.
            if(this.holder.adapter.activity.selectedItems.size()==5){
                return;
            }
            // The contains check keeps duplicates out, so size() counts distinct items against the
            // limit of five.
            if(!this.holder.adapter.activity.selectedItems.contains(this.holder.adapter.activity.items.get(holder.getAdapterPosition()-1))){
                this.holder.adapter.activity.selectedItems.add(this.holder.adapter.activity.items.get(holder.getAdapterPosition()-1));
            }
            holder.checkIcon.setVisibility(View.VISIBLE);
            holder.titleText.setTextColor(holder.adapter.activity.getResources().getColor(R.color.appcolor));
        }
    }
}
