/*
 * Passes a chosen popup menu item to the CommentRecyclerAdapter's menu listener. It sends the
 * anchor view, the comment, the item's menu id as the action, and the row position captured when
 * the popup was built.
 */
package com.ixnonix.android.fizzybeijingnights.adapter;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.view.View;

import com.ixnonix.android.fizzybeijingnights.model.Comment;

class CommentMenuItemListener implements PopupMenu.OnMenuItemClickListener{

	final CommentRecyclerAdapter adapter;
	final View anchor;
	final Comment comment;
	final int position;
	CommentMenuItemListener(CommentRecyclerAdapter adapter, View anchor, Comment comment, int position){
		this.adapter = adapter;
		this.anchor = anchor;
		this.comment = comment;
		this.position = position;
	}
	
	@Override
	public boolean onMenuItemClick(MenuItem item) {
		
		adapter.listener.onMenuAction(anchor, comment, item.getItemId(), position);
		// Returning true marks the click as handled, so the popup reports no further handling.
		return true;
	}

}
