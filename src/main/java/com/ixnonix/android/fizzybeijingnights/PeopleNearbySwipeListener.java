/*
 * Handles swipe gestures on the people-nearby cards. While a card is dragged it fades the like or
 * no-like icon in. When a card is swiped away it counts the swipe, sends a match request for that
 * profile, removes it from fragment.profiles and refreshes the list. State is shared with the
 * fragment through its fields and its preferences editor.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.tantan.SwipeCardCallback;
import com.ixnonix.fizzybeijingnights.android.R;

class PeopleNearbySwipeListener implements SwipeCardCallback.OnSwipeListener {
	final PeopleNearbyFragment fragment;

	PeopleNearbySwipeListener(PeopleNearbyFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onSwiped(int position, int direction) {
        // These steps run for any direction; a swipe that is neither LEFT nor RIGHT still counts
        // and sets currentProfile but removes nothing.
        fragment.addProfileCount++;
        App.getInstance().addClickCount();
        fragment.checkAddProfile();
        fragment.currentProfile = fragment.profiles.get(position);
        if (direction == ItemTouchHelper.LEFT) {
            fragment.sendMatchRequest(fragment.currentProfile.getId(), "3");
            fragment.profiles.remove(position);
            if (fragment.firstNoLikeFlag) {
                fragment.showFirstLikeDialog(false);
            }
        } else if (direction == ItemTouchHelper.RIGHT) {
            if (fragment.superLikePending) {
                fragment.sendMatchRequest(fragment.currentProfile.getId(), "2");
                // spcount is read before it is written: at 0 it becomes 1 with no time stored, and
                // at 1 the next-midnight time is saved under "cansuperliketime" and it becomes 2.
                int spCount = fragment.firstSuperLikePrefs.getInt("spcount", 0);
                if (spCount == 1) {
                    fragment.prefsEditor.putLong("cansuperliketime", fragment.nextMidnightMillis());
                }
                fragment.prefsEditor.putInt("spcount", spCount + 1);
                fragment.prefsEditor.apply();
            } else {
                fragment.sendMatchRequest(fragment.currentProfile.getId(), "1");
            }
            fragment.profiles.remove(position);
            // This check must come before superLikePending is cleared below; otherwise the dialog
            // would also show after a pending right swipe.
            if (fragment.firstLikeFlag && !fragment.superLikePending) {
                fragment.showFirstLikeDialog(true);
            }
            fragment.superLikePending = false;
        }
        fragment.recyclerView.getAdapter().notifyDataSetChanged();
        if (fragment.recyclerView.getAdapter().getItemCount() == 0) {
            fragment.showNoFound();
        }
	}

	@Override
	public void onSwiping(RecyclerView.ViewHolder viewHolder, float dX) {
		// A 50-unit dead zone: a dX of 80 shows only the like icon, -80 only the no-like icon, and
		// 30 hides both.
		if (dX > 50) {
            viewHolder.itemView.findViewById(R.id.iv_like).setAlpha(1);
            viewHolder.itemView.findViewById(R.id.iv_nolike).setAlpha(0);
        } else if (dX < -50) {
            viewHolder.itemView.findViewById(R.id.iv_like).setAlpha(0);
            viewHolder.itemView.findViewById(R.id.iv_nolike).setAlpha(1);
        } else {
            viewHolder.itemView.findViewById(R.id.iv_like).setAlpha(0);
            viewHolder.itemView.findViewById(R.id.iv_nolike).setAlpha(0);
        }
	}

}
