/*
 * Handles the per-comment menu on the image view screen. Reply fills the comment box with a
 * mention of the comment's author, and remove opens a confirmation dialog that receives the
 * comment's list position and id.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;

import com.ixnonix.android.fizzybeijingnights.adapter.CommentRecyclerAdapter;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.dialogs.CommentDeleteDialog;
import com.ixnonix.android.fizzybeijingnights.model.Comment;
import com.ixnonix.fizzybeijingnights.android.R;

class CommentActionListener implements CommentRecyclerAdapter.CommentMenuListener {
	private final ViewImageFragment fragment;

	CommentActionListener(ViewImageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onMenuAction(View v, Comment comment, int itemId, int position) {
		if (itemId == R.id.action_reply) {
			// An id of 0 means no signed-in account, so reply does nothing then.
			if (App.getInstance().getId() != 0) {
				// Stored on the fragment so the comment posted next is linked to this author.
				fragment.replyToUserId = comment.getFromUserId();
				fragment.commentText.setText("@"+comment.getFromUserUsername()+", ");
				// Puts the cursor after the inserted "@name, " prefix so typing continues the
				// reply.
				fragment.commentText.setSelection(fragment.commentText.getText().length());
				fragment.commentText.requestFocus();
			}
		} else if (itemId == R.id.action_remove) {
			android.app.FragmentManager fm = fragment.getActivity().getFragmentManager();
			DialogFragment fragmentDialog = new CommentDeleteDialog();
			Bundle bundle = new Bundle();
			// The dialog gets both the adapter position and the comment id, so it can delete on
			// the server and remove the right row locally.
			bundle.putInt("position", position);
			bundle.putLong("itemId", comment.getId());
			fragmentDialog.setArguments(bundle);
			fragmentDialog.show(fm, "alert_dialog_comment_delete");
		}
	}
}
