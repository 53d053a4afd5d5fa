/*
 * Receives the answer of the super-like confirmation dialog: any answer stores firstLike as false
 * through the activity's shared editor, then complete being true returns result 1002 with type
 * "slike" and closes the details screen, while false only dismisses the dialog.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.content.Intent;

import com.ixnonix.android.fizzybeijingnights.fragment.SuperLikeDialogFragment;

class SuperLikeResultListener
		implements SuperLikeDialogFragment.SuperLikeCallback
{

	SuperLikeResultListener(SuperLikeClickListener listener, SuperLikeDialogFragment dialogfragment)
	{
		clickListener = listener;
		activity = dialogfragment;
	}

	final SuperLikeDialogFragment activity;
	final SuperLikeClickListener clickListener;

	@Override
	public void onResult(boolean complete)
	{
		clickListener.activity.prefsEditor.putBoolean("firstLike", false);
		clickListener.activity.prefsEditor.apply();
		if (complete)
		{
			Intent intent = new Intent();
			intent.putExtra("type", "slike");
			clickListener.activity.setResult(1002, intent);
			clickListener.activity.finish();
		} else
		{
			activity.dismiss();
		}
	}
}
