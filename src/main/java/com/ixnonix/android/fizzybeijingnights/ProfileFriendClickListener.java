package com.ixnonix.android.fizzybeijingnights;

import android.content.Intent;
import android.view.View;

import com.ixnonix.android.fizzybeijingnights.adapter.FriendAdapter;
import com.ixnonix.android.fizzybeijingnights.model.Friend;

/**
 * Implementation of ProfileFriendClickListener
 */
class ProfileFriendClickListener implements FriendAdapter.OnFriendClickListener {
    final ProfileFragment fragment;

    ProfileFriendClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Displays friend on click
     *
     * @param view
     * @param friend - model from friends list
     * @param position
     */
    @Override
    public void onFriendClick(View view, Friend friend, int position) {
        Intent intent = new Intent(fragment.getActivity(), ProfileActivity.class);
        // Opens the profile given by getFriendUserId(), under the same "profileId" extra key as
        // LikersProfileClickListener. The position is unused.
        intent.putExtra("profileId", friend.getFriendUserId());
        fragment.startActivity(intent);
    }
}
