/*
 * Opens the comment popup menu by handing the tapped menu button, as the anchor, to
 * CommentRecyclerAdapter.showMenu. The comment and the position captured at bind time go along
 * with it.
 */
package com.ixnonix.android.fizzybeijingnights.adapter;

import android.view.View;

import com.ixnonix.android.fizzybeijingnights.model.Comment;

class ItemMenuClickListener implements View.OnClickListener{
	
	final CommentRecyclerAdapter adapter;
	final Comment comment;
	final int position;
	ItemMenuClickListener(CommentRecyclerAdapter adapter, Comment comment, int position){
		this.adapter = adapter;
		this.comment = comment;
		this.position = position;
	}
	
	@Override
	public void onClick(View view) {
		adapter.showMenu(view, comment, position);
	}
	
}
