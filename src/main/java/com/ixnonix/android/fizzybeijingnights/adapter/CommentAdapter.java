/*
 * Shows a list of comments as ListView rows through a BaseAdapter, reusing inflated rows through a
 * view holder kept in each row's tag. getView fills the author name with a verify badge, the
 * author photo, the comment text and a time line extended with any reply target. It also attaches
 * per-comment click listeners: the name and photo open the author's profile, and the action icon
 * reports the row position to the CommentInterface callback. The listener classes read the
 * activity and callback fields directly, which is why those fields stay package-visible.
 */
package com.ixnonix.android.fizzybeijingnights.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.common.FragmentCallback;
import com.ixnonix.android.fizzybeijingnights.model.Comment;
import com.ixnonix.android.fizzybeijingnights.util.CommentInterface;
import com.ixnonix.android.fizzybeijingnights.util.TagSelectingTextview;
import com.ixnonix.android.fizzybeijingnights.view.ResizableImageView;
import com.ixnonix.fizzybeijingnights.android.R;
import com.pkmmte.view.CircularImageView;

import github.ankushsachdeva.emojicon.EmojiconTextView;

import java.util.List;

public class CommentAdapter extends BaseAdapter implements FragmentCallback{

	/**
	 * Package-visible so the author and photo listeners can start ProfileActivity from it.
	 */
	Activity activity;
	private List<Comment> comments;
	private LayoutInflater inflater;
	TagSelectingTextview tagTextView;
	/**
	 * Receives commentAction(position) from CommentActionClickListener when an action icon is
	 * clicked.
	 */
	CommentInterface callback;
	/**
	 * Read when the adapter is built; getView fetches it again if this gave null.
	 */
	ImageLoader imageLoader = App.getInstance().getImageLoader();
	private Boolean expanded = false;

	public CommentAdapter(Activity activity, List<Comment> comments,
			CommentInterface callback) {
		this.activity = activity;
		this.comments = comments;
		this.callback = callback;
		this.tagTextView = new TagSelectingTextview();
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public long getItemId(int location) {
		// Ids are plain positions, so they change whenever the list changes.
		return location;
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		CommentViewHolder viewHolder = null;
		// The inflater is looked up lazily on the first getView call, from the activity.
		if (inflater == null)
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Only a new row is inflated and has its child views looked up; a recycled convertView
		// already carries its holder in its tag.
		if (convertView == null) {
			rowView = inflater.inflate(R.layout.comment_list_row, null);
			viewHolder = new CommentViewHolder();
			viewHolder.authorPhoto = (CircularImageView) rowView.findViewById(R.id.commentAuthorPhoto);
			viewHolder.image = (ResizableImageView) rowView.findViewById(R.id.commentImg);
			viewHolder.likeIcon = (ImageView) rowView.findViewById(R.id.commentLike);
			viewHolder.actionIcon = (ImageView) rowView.findViewById(R.id.commentAction);
			viewHolder.likesCount = (TextView) rowView.findViewById(R.id.commentLikesCount);
			viewHolder.text = (EmojiconTextView) rowView.findViewById(R.id.commentText);
			viewHolder.author = (TextView) rowView.findViewById(R.id.commentAuthor);
			viewHolder.timeAgo = (TextView) rowView.findViewById(R.id.commentTimeAgo);
			rowView.setTag(viewHolder);
		} else {
			viewHolder = (CommentViewHolder) rowView.getTag();
		}

		if (imageLoader == null)
			imageLoader = App.getInstance().getImageLoader();


		// Each child gets the current position as its tag; CommentActionClickListener reads it
		// back from the action icon.
		viewHolder.authorPhoto.setTag(position);
		viewHolder.text.setTag(position);
		viewHolder.author.setTag(position);
		viewHolder.timeAgo.setTag(position);
		viewHolder.image.setTag(position);
		viewHolder.actionIcon.setTag(position);
		viewHolder.likesCount.setTag(position);
		viewHolder.likeIcon.setTag(position);

		Comment comment = comments.get(position);
		
		// Every attribute, including visibility, is set on each bind because a recycled row keeps
		// whatever the previous comment left on it.
		viewHolder.author.setVisibility(View.VISIBLE);
		viewHolder.author.setText(comment.getFromUserFullname());
		// A verify flag of 1 puts the badge at the right end of the name; any other value clears
		// the drawables, so a reused row loses an old badge.
		if (comment.getFromUserVerify() == 1) {
			viewHolder.author.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.profile_verify_icon, 0);
		} else {
			viewHolder.author.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}
		viewHolder.author.setOnClickListener(new CommentAuthorClickListener(this, comment));
		
		// An empty URL shows the default photo. Otherwise Volley loads the URL, showing the
		// default photo both while loading and on error.
		if (comment.getFromUserPhotoUrl().length() != 0) {
			viewHolder.authorPhoto.setVisibility(View.VISIBLE);
			imageLoader.get(comment.getFromUserPhotoUrl(), ImageLoader.getImageListener(
                            viewHolder.authorPhoto, R.drawable.profile_default_photo,
                            R.drawable.profile_default_photo));
		} else {
			viewHolder.authorPhoto.setVisibility(View.VISIBLE);
			viewHolder.authorPhoto.setImageResource(R.drawable.profile_default_photo);
		}
		viewHolder.authorPhoto.setOnClickListener(new CommentPhotoClickListener(this, comment));
		
		viewHolder.actionIcon.setVisibility(View.VISIBLE);
		viewHolder.actionIcon.setImageResource(R.drawable.ic_action_collapse);
		viewHolder.actionIcon.setOnClickListener(new CommentActionClickListener(this));
		
		// Literal "<br>" markers become newlines, and LinkMovementMethod makes links in the text
		// clickable.
		viewHolder.text.setText(comment.getText().replaceAll("<br>", "\n"));
		viewHolder.text.setMovementMethod(LinkMovementMethod.getInstance());
		String finalText = comment.getText().replaceAll("<br>", "\n");
		viewHolder.text.setText(finalText);
		viewHolder.text.setVisibility(View.VISIBLE);
		String datetime = comment.getTimeAgo();
		// A nonzero reply id appends label_to and the target's full name, or "@" plus the username
		// when the full name is empty. For example, "2h" replying to username "lee" with no full
		// name gives "2h " + label_to + " @lee".
		if (comment.getReplyToUserId() != 0) {
			if (comment.getReplyToUserFullname().length() != 0) {
				datetime += " "	+ activity.getString(R.string.label_to) + " "
						+ comment.getReplyToUserFullname();
			} else {
				datetime += " "	+ activity.getString(R.string.label_to) + " @"
						+ comment.getReplyToUserUsername();
			}

		}
		viewHolder.timeAgo.setVisibility(View.VISIBLE);
		viewHolder.timeAgo.setText(datetime);

		// The image, like icon and like count are hidden on every row; the like icon still gets
		// its drawable.
		viewHolder.image.setVisibility(View.GONE);
		
		viewHolder.likeIcon.setVisibility(View.GONE);
		viewHolder.likesCount.setVisibility(View.GONE);
		viewHolder.likeIcon.setImageResource(R.drawable.perk);

		return rowView;
	}
	
	public void setExpanded(Boolean expanded) {
		this.expanded = expanded;
	}
	
	/**
	 * Holds child views found once per inflated row, so rebinding a row skips the findViewById
	 * lookups.
	 */
	static class CommentViewHolder {
		public CircularImageView authorPhoto;
		public ResizableImageView image;
		public ImageView likeIcon;
		public ImageView actionIcon;
		public TextView likesCount;
		public EmojiconTextView text;
		public TextView author;
		public TextView timeAgo;
	}

}
