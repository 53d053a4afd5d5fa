/*
 * Renders a conversation's ChatItem list through a BaseAdapter. getView inflates or recycles a row
 * and picks the side by comparing the sender with App.getInstance().getId(). It fills the avatar,
 * image or sticker, text, seen mark and relative time. It then decides whether to show the
 * absolute time header, using isLongGap against the previous item and formatTime. Click and
 * long-click listeners get the adapter and the item.
 */
package com.ixnonix.android.fizzybeijingnights.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.common.FragmentCallback;
import com.ixnonix.android.fizzybeijingnights.model.ChatItem;
import com.ixnonix.android.fizzybeijingnights.view.ResizableImageView;
import com.ixnonix.fizzybeijingnights.android.R;
import com.pkmmte.view.CircularImageView;

import github.ankushsachdeva.emojicon.EmojiconTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Adapter for the chat list. Every row holds both a left and a right bubble, and only one is
 * shown: the right for messages the current user sent, the left for all others. Rows are recycled,
 * so every visibility, width and listener is set again on each bind.
 */
public class ChatMessagesAdapter extends BaseAdapter implements
		FragmentCallback{

	/**
	 * Supplies the context used to fetch the layout inflater.
	 */
	Activity activity;
	/**
	 * Held by reference. getView reads items at position and position-1, so the list must be in
	 * ascending createAt order; otherwise the difference is negative and only row 0 shows a time
	 * header.
	 */
	private List<ChatItem> items;
	private LayoutInflater inflater;
	/**
	 * Picks the placeholder avatar for the left (incoming) side only; the right side checks
	 * App.getInstance().getGender() instead.
	 */
	private String gender = "0";
	/**
	 * Taken when the adapter is built; getView fetches it again only if it is null.
	 */
	ImageLoader imageLoader = App.getInstance().getImageLoader();

	/**
	 * gender must not be null, since getView calls equals on it for every incoming row.
	 */
	public ChatMessagesAdapter(Activity activity, List<ChatItem> items, String gender) {
		this.activity = activity;
		this.items = items;
		this.gender = gender;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public long getItemId(int location) {
		// The position doubles as the id, so ids are not stable when items are inserted or
		// removed.
		return location;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		ChatViewHolder viewHolder = null;

		ChatItem item = items.get(position);
		// The inflater is fetched from the activity on the first getView call and kept after that.
		if (inflater == null)
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The holder is created and stored as the tag only when inflating, so recycled rows must
		// come from the same chat_left_item_list_row layout.
		if (convertView == null) {
			// Inflated with a null parent, so layout params from the XML root are not applied to
			// the row.
			rowView = inflater.inflate(R.layout.chat_left_item_list_row, null);
			viewHolder = new ChatViewHolder();
			viewHolder.leftImage = (ResizableImageView) rowView.findViewById(R.id.left_img);
			viewHolder.rightImage = (ResizableImageView) rowView.findViewById(R.id.right_img);
			viewHolder.leftContainer = (LinearLayout) rowView
					.findViewById(R.id.leftItem);
			viewHolder.rightContainer = (LinearLayout) rowView
					.findViewById(R.id.rightItem);
			viewHolder.leftAvatar = (CircularImageView) rowView.findViewById(R.id.left_fromUser);
			viewHolder.leftMessage = (EmojiconTextView) rowView.findViewById(R.id.left_message);
			viewHolder.leftTimeAgo = (TextView) rowView.findViewById(R.id.left_timeAgo);
			viewHolder.rightAvatar = (CircularImageView) rowView.findViewById(R.id.right_fromUser);
			viewHolder.rightMessage = (EmojiconTextView) rowView.findViewById(R.id.right_message);
			viewHolder.rightTimeAgo = (TextView) rowView.findViewById(R.id.right_timeAgo);
			viewHolder.seenIcon = (ImageView) rowView.findViewById(R.id.seenIcon);
			viewHolder.time = (TextView) rowView.findViewById(R.id.tv_time);
			// Storing the holder as the tag lets recycled rows skip the findViewById lookups.
			rowView.setTag(viewHolder);
		} else {
			viewHolder = (ChatViewHolder) rowView.getTag();
		}

		// A null loader from the field initialiser is fetched again here.
		if (imageLoader == null)
			imageLoader = App.getInstance().getImageLoader();


		// Positions are written again on every bind because a recycled row still carries the tags
		// of the row it last showed.
		viewHolder.rightImage.setTag(position);
		viewHolder.leftImage.setTag(position);
		viewHolder.leftTimeAgo.setTag(position);
		viewHolder.leftMessage.setTag(position);
		viewHolder.leftAvatar.setTag(position);
		viewHolder.rightTimeAgo.setTag(position);
		viewHolder.rightMessage.setTag(position);
		viewHolder.rightAvatar.setTag(position);
		viewHolder.leftContainer.setTag(position);
		viewHolder.rightContainer.setTag(position);
		viewHolder.seenIcon.setTag(position);

		// Messages from the current user go on the right side.
		if (App.getInstance().getId() == item.getFromUserId()) {
			viewHolder.leftContainer.setVisibility(View.GONE);
			viewHolder.rightContainer.setVisibility(View.VISIBLE);
			// A null or empty large photo URL shows the placeholder directly. The loader uses the
			// same drawable both while loading and on error.
			if (item.getDpLarge() != null && item.getDpLarge().length() > 0) {
				// The placeholder follows App.getInstance().getGender(): "0" gives usericon_nan,
				// and anything else gives usericon_nv.
				imageLoader.get(item.getDpLarge(), 
                        ImageLoader.getImageListener(viewHolder.rightAvatar, 
                        		App.getInstance().getGender().equals("0")
                                ? R.drawable.usericon_nan
                                : R.drawable.usericon_nv,
                                App.getInstance().getGender().equals("0")
                                ? R.drawable.usericon_nan
                                : R.drawable.usericon_nv));

            } else {
            	// The same gender rule applies when there is no photo URL.
            	viewHolder.rightAvatar.setImageResource(App.getInstance().getGender().equals("0")
                            ? R.drawable.usericon_nan
                            : R.drawable.usericon_nv);
            }
			// On the right side a sticker wins over getImgUrl and loads getStickerImgUrl at a
			// fixed width of 256. The click listener is cleared because a recycled row may still
			// hold one from an image message.
			if (item.getStickerId() != 0){
				viewHolder.rightImage.getLayoutParams().width = 256;
				// requestLayout is needed because changing the LayoutParams width directly does
				// not start a new layout pass.
				viewHolder.rightImage.requestLayout();
				viewHolder.rightImage.setOnClickListener(null);
				imageLoader.get(item.getStickerImgUrl(), 
	                    ImageLoader.getImageListener(viewHolder.rightImage, R.drawable.img_loading,
	                    		R.drawable.img_loading));
				viewHolder.rightImage.setVisibility(View.VISIBLE);
			} else if (item.getImgUrl().length() != 0){
				// Reset to MATCH_PARENT because a recycled row may still carry the 256 width from
				// a sticker.
				viewHolder.rightImage.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
				viewHolder.rightImage.requestLayout();
				// A new listener on each bind replaces the one from the row's earlier item.
				viewHolder.rightImage.setOnClickListener(
						new ChatImageClickListener(this, item));
				imageLoader.get(item.getImgUrl(), 
	                    ImageLoader.getImageListener(viewHolder.rightImage, R.drawable.img_loading,
	                    		R.drawable.img_loading));
				viewHolder.rightImage.setVisibility(View.VISIBLE);
			} else {
				// Hidden when the item has neither a sticker nor an image URL.
				viewHolder.rightImage.setVisibility(View.GONE);
			}
			
			viewHolder.rightAvatar.setVisibility(View.VISIBLE);
			// getMessage must never be null. An empty message hides the bubble text, but it is
			// still set below.
			if (item.getMessage().length() > 0){
				viewHolder.rightMessage.setVisibility(View.VISIBLE);
			} else {
				viewHolder.rightMessage.setVisibility(View.GONE);
			}
			// replaceAll takes a regex, but "<br>" contains no special characters, so it matches
			// literally.
			viewHolder.rightMessage.setText(item.getMessage().replaceAll("<br>", "\n"));
			
			// The seen icon is only ever shown on outgoing messages; any getSeenAt above 0 counts
			// as seen.
			if (item.getSeenAt() > 0){
				viewHolder.seenIcon.setVisibility(View.VISIBLE);
			} else {
				viewHolder.seenIcon.setVisibility(View.GONE);
			}
			// The relative time goes beside the bubble; the absolute time goes in the header set
			// below.
			viewHolder.rightTimeAgo.setText(item.getTimeAgo());
			// Outgoing messages get ChatMessageLongClickListener and incoming ones get
			// ChatMessageCopyLongClickListener; each bind replaces the listener left from the
			// row's earlier item.
			viewHolder.rightMessage.setOnLongClickListener(new ChatMessageLongClickListener(this, item));
		} else {
			// Incoming message: left side, avatar placeholder chosen by the gender passed to the
			// constructor.
			viewHolder.rightContainer.setVisibility(View.GONE);
			viewHolder.leftContainer.setVisibility(View.VISIBLE);
			// This uses the same null-or-empty check as the right side, with the placeholder
			// chosen by the adapter's gender field.
			if (item.getDpLarge() != null && item.getDpLarge().length() > 0) {
				imageLoader.get(item.getDpLarge(), 
                        ImageLoader.getImageListener(viewHolder.leftAvatar, 
                        		gender.equals("0")
                                ? R.drawable.usericon_nan
                                : R.drawable.usericon_nv,
                                gender.equals("0")
                                ? R.drawable.usericon_nan
                                : R.drawable.usericon_nv));

            } else {
            	viewHolder.leftAvatar.setImageResource(gender.equals("0")
                            ? R.drawable.usericon_nan
                            : R.drawable.usericon_nv);
            }
			
			// On the left side the image shows only when getImgUrl is non-empty, even for
			// stickers. The sticker id only picks the width and whether a click opens a preview.
			if (item.getImgUrl().length() != 0){
				if (item.getStickerId() == 0){
					viewHolder.leftImage.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
					viewHolder.leftImage.requestLayout();
					viewHolder.leftImage.setOnClickListener(
							new ChatImagePreviewClickListener(this, item));
				} else {
					// The click listener is cleared so a recycled row no longer opens a preview
					// for a sticker.
					viewHolder.leftImage.setOnClickListener(null);
					viewHolder.leftImage.getLayoutParams().width = 256;
					viewHolder.leftImage.requestLayout();
				}
				// getImgUrl is loaded for both images and stickers; getStickerImgUrl is never read
				// on this side.
				imageLoader.get(item.getImgUrl(), 
	                    ImageLoader.getImageListener(viewHolder.leftImage, R.drawable.img_loading,
	                    		R.drawable.img_loading));
				viewHolder.leftImage.setVisibility(View.VISIBLE);
			} else {
				// Hidden when getImgUrl is empty, whatever the sticker id.
				viewHolder.leftImage.setVisibility(View.GONE);
			}
			if (item.getMessage().length() > 0){
				viewHolder.leftMessage.setVisibility(View.VISIBLE);
			} else {
				viewHolder.leftMessage.setVisibility(View.GONE);
			}
			viewHolder.leftMessage.setText(item.getMessage().replaceAll("<br>", "\n"));
			viewHolder.leftTimeAgo.setText(item.getTimeAgo());
			viewHolder.leftMessage.setOnLongClickListener(new ChatMessageCopyLongClickListener(this, item));
			
		}
		// createAt is in seconds
		viewHolder.time.setText(formatTime(1000 * item.getCreateAt()));
		// The first row always shows the time header. Later rows show it only when isLongGap holds
		// against the previous item, so the header depends on list order. A createAt of 0 becomes
		// 0 ms, which formatTime turns into the current time.
		if (position == 0){
			viewHolder.time.setVisibility(View.VISIBLE);
		} else {
			// Example: a previous createAt of 1000 and a current one of 1700 differ by 700, which
			// is over 600, so the header shows; 1000 and 1500 differ by 500 and hide it.
			if (isLongGap(items.get(position).getCreateAt(), items.get(position-1).getCreateAt())){
				viewHolder.time.setVisibility(View.VISIBLE);
			} else {
				viewHolder.time.setVisibility(View.GONE);
			}
		}
		return rowView;
	}	
	
	// A value of 0 formats the current time
	public String formatTime(long caught) {
		// 0 stands for "no time" and is replaced by the current time.
		if (caught == 0){
			caught = System.currentTimeMillis();
		}
		Date date = new Date(caught);
		// A new formatter is built per call, using the default time zone and locale, with year,
		// month and day marked by Chinese characters and a 24-hour clock.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
		// The formatter is a local instance, so it is never shared between threads.
		return sdf.format(date);
	}
	
	// True when more than ten minutes (in seconds) lie between two messages
	public boolean isLongGap(long current, long previous) {
		// The comparison is strict: with 12:00:00 and 12:10:00 the difference is exactly 600 and
		// gives false, while 12:10:01 gives 601 and true. A negative difference is always false.
		if (current - previous > 600){
			return true;
		} else {
			return false;
		}
	}
	

	/**
	 * Holds the views of one chat row, looked up once when it is inflated.
	 */
	static class ChatViewHolder {
		/**
		 * Both image views show a photo or sticker, and their widths are set again on every bind.
		 */
		public ResizableImageView rightImage;
		public ResizableImageView leftImage;
		/**
		 * After each bind only one of the two containers is visible.
		 */
		public LinearLayout leftContainer;
		public LinearLayout rightContainer;
		public CircularImageView rightAvatar;
		public EmojiconTextView rightMessage;
		public TextView rightTimeAgo;
		public CircularImageView leftAvatar;
		public EmojiconTextView leftMessage;
		public TextView leftTimeAgo;
		/**
		 * The seen icon is only updated in the outgoing branch of getView.
		 */
		public ImageView seenIcon;
		/**
		 * time is the absolute time header above the row, separate from the relative timeAgo
		 * labels.
		 */
		public TextView time;
	}

}
