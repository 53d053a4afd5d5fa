/*
 * Binds comments into RecyclerView rows inflated from item_comment_list_row, each showing the
 * author photo and name, the text and a time line with any reply target. Clicks on the photo and
 * name open the author's profile through per-comment listeners. The menu button builds a popup
 * whose chosen item, together with the comment and position, goes to the CommentMenuListener set
 * through setListener. The listener classes read the context and listener fields directly.
 */
package com.ixnonix.android.fizzybeijingnights.adapter;

import android.content.Context;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.common.FragmentCallback;
import com.ixnonix.android.fizzybeijingnights.model.Comment;
import com.ixnonix.fizzybeijingnights.android.R;

import github.ankushsachdeva.emojicon.EmojiconTextView;

import java.util.ArrayList;
import java.util.List;

public class CommentRecyclerAdapter extends RecyclerView.Adapter<CommentRecyclerAdapter.CommentItemViewHolder> implements
FragmentCallback{

	/**
	 * Set through setListener; CommentMenuItemListener calls it once for each chosen popup item.
	 */
	CommentMenuListener listener;
	Context context;
	private List<Comment> comments = new ArrayList<Comment>();
	/**
	 * Fetched again in the constructor if the field initializer gave null.
	 */
	ImageLoader imageLoader = App.getInstance().getImageLoader();
	
	public CommentRecyclerAdapter(Context context, List<Comment> comments) {
		this.context = context;
		this.comments = comments;
		if (imageLoader == null)
			imageLoader = App.getInstance().getImageLoader();
	}
	
	/**
	 * Receives the anchor view, the comment, the chosen menu item id and the row position.
	 */
	public interface CommentMenuListener{
		public void onMenuAction(final View anchor, final Comment comment, int action, final int position);
	}
	
	public void setListener(final CommentMenuListener listener){
		this.listener = listener;
	}
	
	 /**
	  * Finds the row's child views once, when the holder is created, so onBindViewHolder only
	  * assigns values.
	  */
	 public class CommentItemViewHolder extends RecyclerView.ViewHolder {
	        public CircularImageView authorPhoto;
	        public CircularImageView authorIcon;
	        public TextView author;
	        public ImageView onlineIcon;
	        public EmojiconTextView description;
	        public ImageView menuButton;
	        public TextView timeAgo;
	        

	        public CommentItemViewHolder(View view) {
	            super(view);
	            authorPhoto =  (CircularImageView) view.findViewById(R.id.itemAuthorPhoto);
	            authorIcon = (CircularImageView)view.findViewById(R.id.itemAuthorIcon);
	            author = (TextView)view.findViewById(R.id.itemAuthor);
	            onlineIcon = (ImageView)view.findViewById(R.id.itemAuthorOnlineIcon);
	            description = (EmojiconTextView) view.findViewById(R.id.itemDescription);
	            menuButton = (ImageView)view.findViewById(R.id.itemMenuButton);
	            timeAgo = (TextView)view.findViewById(R.id.itemTimeAgo);
	            
	        }
	    }
        
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemCount() {
		return comments.size();
	}

	@Override
	public void onBindViewHolder(CommentItemViewHolder holder, int position) {
		// Holders are reused across comments, so visibility is reset on every bind: the author
		// icon and online indicator are hidden and the photo is shown.
		Comment comment = comments.get(position);
		holder.authorIcon.setVisibility(View.GONE);
		holder.onlineIcon.setVisibility(View.GONE);
		holder.authorPhoto.setVisibility(View.VISIBLE);
		holder.authorPhoto.setOnClickListener(new ItemPhotoClickListener(this, comment));
		// An empty URL shows the default photo. Otherwise Volley loads it, with the default shown
		// while loading and on failure.
		if (comment.getFromUserPhotoUrl().length() != 0) {
			imageLoader.get(comment.getFromUserPhotoUrl(), ImageLoader.getImageListener(
                            holder.authorPhoto, R.drawable.profile_default_photo,
                            R.drawable.profile_default_photo));
		} else {
			holder.authorPhoto.setVisibility(View.VISIBLE);
			holder.authorPhoto.setImageResource(R.drawable.profile_default_photo);
		}
		holder.author.setVisibility(View.VISIBLE);
		holder.author.setText(comment.getFromUserFullname());
		
		holder.author.setOnClickListener(new ItemAuthorClickListener(this, comment));
		// Empty text hides the description view; otherwise "<br>" markers become newlines.
		if (comment.getText().length() != 0) {
			holder.description.setVisibility(View.VISIBLE);
			holder.description.setText(comment.getText().replaceAll("<br>", "\n"));
		} else {
			holder.description.setVisibility(View.GONE);
		}
		holder.timeAgo.setVisibility(View.VISIBLE);
		String datetime = comment.getTimeAgo();
		// A nonzero reply id appends label_to and the full name, or "@" plus the username when the
		// full name is empty. For example, "3h" replying to "Ann" gives "3h " + label_to + " Ann".
		if (comment.getReplyToUserId() != 0) {
			if (comment.getReplyToUserFullname().length() != 0) {
				datetime += " "	+ context.getString(R.string.label_to) + " "
						+ comment.getReplyToUserFullname();
			} else {
				datetime += " "	+ context.getString(R.string.label_to) + " @"
						+ comment.getReplyToUserUsername();
			}

		}
		holder.timeAgo.setText(datetime);
		
		holder.menuButton.setVisibility(View.VISIBLE);
		// The position is captured at bind time and later reaches the menu listener unchanged.
		holder.menuButton.setOnClickListener(new ItemMenuClickListener(this, comment, position));
	}

	@Override
	public CommentItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_comment_list_row, parent, false);
		return new CommentItemViewHolder(view);	
	}
	
	void showMenu(View anchor, Comment comment, int position) {
        PopupMenu popup = new PopupMenu(context, anchor);
        popup.setOnMenuItemClickListener(new CommentMenuItemListener(this, anchor, comment, position));
        // Comments whose author id matches App.getInstance().getId() get menu_comment_popup_1; all
        // others get menu_comment_popup_3.
        if (comment.getFromUserId() == App.getInstance().getId()){
        	popup.inflate(R.menu.menu_comment_popup_1);
        } else {
        	popup.inflate(R.menu.menu_comment_popup_3);
        }
        popup.show();
    }
	
}
