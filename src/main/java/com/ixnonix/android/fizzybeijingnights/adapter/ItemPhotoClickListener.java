/*
 * Opens ProfileActivity when the author photo in a CommentRecyclerAdapter row is tapped. The
 * adapter's context is both the intent source and the launcher, and the "profileId" extra carries
 * the comment author's user id.
 */
package com.ixnonix.android.fizzybeijingnights.adapter;

import android.content.Intent;
import android.view.View;

import com.ixnonix.android.fizzybeijingnights.ProfileActivity;
import com.ixnonix.android.fizzybeijingnights.model.Comment;

class ItemPhotoClickListener implements View.OnClickListener{
	
	final CommentRecyclerAdapter adapter;
	final Comment comment;
	
	ItemPhotoClickListener(CommentRecyclerAdapter adapter, Comment comment){
		this.adapter = adapter;
		this.comment = comment;
	}
	
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(adapter.context,
				ProfileActivity.class);
		intent.putExtra("profileId", comment.getFromUserId());
		adapter.context.startActivity(intent);
	}
	
}
