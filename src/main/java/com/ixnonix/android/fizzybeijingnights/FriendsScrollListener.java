/*
 * Starts loading more friends when a downward scroll reaches the end of the list, first copying
 * the layout manager's counts and first visible position into the fragment.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

class FriendsScrollListener extends RecyclerView.OnScrollListener {
	final FriendsFragment friendsFragment;
	final LinearLayoutManager layoutManager;
	FriendsScrollListener (FriendsFragment friendsFragment, LinearLayoutManager layoutManager) {
		this.friendsFragment = friendsFragment;
		this.layoutManager = layoutManager;
	}
	
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        //移动大于0视为页面往下
        if(dy > 0){
        	friendsFragment.limit = layoutManager.getChildCount();
        	friendsFragment.total = layoutManager.getItemCount();
        	friendsFragment.offset = layoutManager.findFirstVisibleItemPosition();
            // For example, 10 children shown from position 40 out of 50 items gives 50 >= 50, so
            // it loads if no load is running, no refresh is running and viewMore is set.
            if(!friendsFragment.loading && (friendsFragment.limit + friendsFragment.offset >= friendsFragment.total) && friendsFragment.viewMore && !friendsFragment.refreshLayout.isRefreshing()) {
            	friendsFragment.loading = true;
                Log.e("...", "Last Item Wow !");
                friendsFragment.loadFriends();
            }
        }
    }
}
