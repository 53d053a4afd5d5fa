/*
 * Backs a ListView of refill records. getView reuses or inflates a refill_row, caches its three
 * text views in a ViewHolder kept as the view tag, and shows the type, amount and date of the
 * RefillItem at that position.
 */
package com.ixnonix.android.fizzybeijingnights.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnonix.android.fizzybeijingnights.common.FragmentCallback;
import com.ixnonix.android.fizzybeijingnights.model.RefillItem;
import com.ixnonix.fizzybeijingnights.android.R;

import java.util.List;

public class RefillListAdapter extends BaseAdapter implements FragmentCallback {

	private Activity activity;
    private LayoutInflater inflater;

	private List<RefillItem> refills;

	static class ViewHolder {
		public TextView type;
		public TextView amount;
        public TextView date;
    }
	
	public RefillListAdapter(Activity activity, List<RefillItem> refills) {
		this.activity = activity;
		this.refills = refills;
	}

	@Override
	public int getCount() {
		return refills.size();
	}

	@Override
	public Object getItem(int location) {
		return refills.get(location);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The inflater is fetched lazily from the activity on first use.
		if (inflater == null)
			inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.refill_row, null);

			holder = new ViewHolder();
			holder.type = (TextView) convertView.findViewById(R.id.refill_type);
			holder.amount = (TextView) convertView.findViewById(R.id.refill_amount);
            holder.date = (TextView) convertView.findViewById(R.id.refill_date);
		    convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Re-tagging with the current position keeps a recycled row from carrying an old row's
		// position.
		holder.type.setTag(position);
		holder.amount.setTag(position);
		holder.date.setTag(position);

		RefillItem item = refills.get(position);

		// Every row shows the same type label, whatever the item holds.
		holder.type.setText(activity.getString(R.string.label_refill_type_google));
		// The amount is appended to its label after one space, so an amount of 500 gives the label
		// text followed by " 500".
		holder.amount.setText(activity.getString(R.string.label_refill_amount)+" "+Integer.toString(item.getAmount()));
        holder.date.setText(item.getDate());

		return convertView;
	}
}
