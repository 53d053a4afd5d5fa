/*
 * Opens the flag-adding screen from the like list's header row, passing the chooser's current type
 * as the "type" extra.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.content.Intent;
import android.view.View;

class AddFlagClickListener implements android.view.View.OnClickListener {
    final ChooseLikeActivity.LikeAdapter.HeaderViewHolder holder;
    final ChooseLikeActivity.LikeAdapter adapter;
    AddFlagClickListener(ChooseLikeActivity.LikeAdapter.HeaderViewHolder holder, ChooseLikeActivity.LikeAdapter adapter) {
        this.holder=holder;
        this.adapter=adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.adapter.activity, AddFlagActivity.class);
        intent.putExtra("type",holder.adapter.activity.type);
        // The reply arrives in the chooser activity's result handling under request code 10000.
        holder.adapter.activity.startActivityForResult(intent,10000);
    }
}
