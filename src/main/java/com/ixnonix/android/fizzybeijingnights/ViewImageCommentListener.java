/*
 * Handles the reply to posting a comment on an image. When the error flag is false and the reply
 * carries a "comment" object, the comment is appended to the fragment's comments, the input is
 * cleared, the reply target is reset, and a scroll runnable is posted. The success toast shows
 * whenever the flag is false, even without a "comment" object.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.model.Comment;
import com.ixnonix.fizzybeijingnights.android.R;

import org.json.JSONException;
import org.json.JSONObject;

class ViewImageCommentListener implements Response.Listener<JSONObject> {
	final ViewImageFragment fragment;

	ViewImageCommentListener(ViewImageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(JSONObject response) {
        if (fragment.isAdded() && fragment.getActivity() != null) {

            try {
                // Parsing json object response
	    			
                boolean error = response.getBoolean("error");

                // checking for error, if not error SUCCESS
                if (!error) {
	    					
                	if (response.has("comment")) {
                        JSONObject commentObj = response.getJSONObject("comment");

						Comment comment = new Comment(commentObj);
	    					
						fragment.comments.add(comment);

						fragment.commentsAdapter.notifyDataSetChanged();			    				
						fragment.commentText.setText(""); //Clear input field
						// After the reply target is reset to 0, the scroll runnable is posted; it
						// runs later on the UI thread and also raises the item's comment count.
						fragment.replyToUserId = 0;
	    								
						//SCROLLING Effect
						fragment.scrollView.post(new ViewImageScrollRunnable(this));
	    							
                	}
                	Toast.makeText(fragment.getActivity(), fragment.getString(R.string.msg_comment_has_been_added), Toast.LENGTH_SHORT).show();
    			}
	    			
	    			
            } catch (JSONException e) {
                e.printStackTrace();
	                
            } finally {
            	// Loading and progress are reset on every attached path, including JSON failures.
            	fragment.loading = false;
            	fragment.hideProgress();
            }

        } else {
            Log.e("ERROR", "ViewImageFragment Not Added to Activity");
        }
	}

}
