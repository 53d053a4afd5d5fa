/*
 * Relays a click on a comment row's action icon to the CommentAdapter's callback, giving the row
 * position that getView stored in the icon's tag.
 */
package com.ixnonix.android.fizzybeijingnights.adapter;

import android.view.View;

class CommentActionClickListener implements View.OnClickListener {
	
		final CommentAdapter adapter;
		
		CommentActionClickListener(CommentAdapter adapter){
			this.adapter = adapter;
		}
		
        @Override
        public void onClick(View view) {
            // The tag must be an Integer; getView rewrites it on every bind, so a recycled row
            // reports the position it shows now.
            int position = (Integer) view
                    .getTag();
            adapter.callback.commentAction(position);    
        }
    }
