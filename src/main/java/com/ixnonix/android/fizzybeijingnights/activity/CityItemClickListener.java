/*
 * Opens ChangeLocationDetails for the tapped city row of ChangeLocationActivity. It passes the
 * city's name, icon id and location info as extras, and waits for a result under request code
 * 1000.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.content.Intent;
import android.view.View;

class CityItemClickListener implements View.OnClickListener {
    final ChangeLocationActivity.CityViewHolder adapter;
    final ChangeLocationActivity activity;
    final View view;

    CityItemClickListener(ChangeLocationActivity.CityViewHolder adapter_,
                          ChangeLocationActivity activity_,
                          View view_) {
        adapter = adapter_;
        activity = activity_;
        view = view_;
    }

    @Override
    public void onClick(View view_) {
        // The position comes from the row view captured at construction, not from the clicked view
        // argument.
        final int pos = activity.cityRecyclerView.getChildAdapterPosition(view);

        // The index is stored on the activity before launching, so it is already set when the
        // result arrives.
        activity.selectedIndex = pos;

        Intent intent = new Intent(activity, ChangeLocationDetails.class);
        intent.putExtra("name", activity.cities.get(pos).cName);
        intent.putExtra("imgid", activity.cities.get(pos).bIcon);
        intent.putExtra("cityInfo", activity.cities.get(pos).cityNameLocation);
        activity.startActivityForResult(intent, 1000);
    }
}
