/*
 * Opens ProfileActivity when the author name in a CommentAdapter row is clicked, putting the
 * comment author's user id in the "profileId" extra. The comment is captured at bind time, and
 * getView creates a new listener on each bind.
 */
package com.ixnonix.android.fizzybeijingnights.adapter;

import android.content.Intent;
import android.view.View;

import com.ixnonix.android.fizzybeijingnights.ProfileActivity;
import com.ixnonix.android.fizzybeijingnights.model.Comment;

class CommentAuthorClickListener implements View.OnClickListener {

        final CommentAdapter adapter;
        final Comment comment;

        CommentAuthorClickListener(CommentAdapter adapter, Comment comment) {
            this.adapter = adapter;
            this.comment = comment;
        }

        @Override
        public void onClick(View view) {
            // The adapter's activity serves both as the intent's context and as the launcher.
            Intent intent = new Intent(adapter.activity,
                    ProfileActivity.class);
            intent.putExtra("profileId", comment.getFromUserId());
            adapter.activity.startActivity(intent);
        }
        
    }
