/*
 * Handles the super-like button on the user details screen: while firstLike is set it asks for
 * confirmation through a dialog, otherwise it returns result 1002 with type "slike" and closes.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.content.Intent;
import android.view.View;

import com.ixnonix.android.fizzybeijingnights.fragment.SuperLikeDialogFragment;

class SuperLikeClickListener
		implements android.view.View.OnClickListener
{

	SuperLikeClickListener(UserDetailsActicity userdetailsacticity)
	{
		activity = userdetailsacticity;
	}

	final UserDetailsActicity activity;

	@Override
	public void onClick(View view)
	{
		// firstLike is read from preferences in onCreate; SuperLikeResultListener stores false
		// once the dialog answers.
		if (activity.firstLike)
		{
			SuperLikeDialogFragment superlikedialogfragment = new SuperLikeDialogFragment(activity.profile.getFullname());
			superlikedialogfragment.setListener(new SuperLikeResultListener(this, superlikedialogfragment));
			superlikedialogfragment.show(activity.getSupportFragmentManager(), "superlike");
		} else
		{
			Intent intent = new Intent();
			intent.putExtra("type", "slike");
			activity.setResult(1002, intent);
			activity.finish();
		}
	}
}
