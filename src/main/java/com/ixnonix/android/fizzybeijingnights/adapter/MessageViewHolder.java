/*
 * Caches the views of one message row so a RecyclerView adapter can bind them without repeated
 * lookups. Every view is found once, in the constructor, by its id in the row layout. The fields
 * are package-private so binding code in this package can fill them directly.
 */
package com.ixnonix.android.fizzybeijingnights.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.ixnonix.fizzybeijingnights.android.R;

/**
 * 会话item ViewHolder
 */
class MessageViewHolder extends RecyclerView.ViewHolder {

    TextView timeText;
    CircularImageView avatarImage;
    TextView contentText;
    TextView contentTitleText;
    RelativeLayout messageLayout;

    public MessageViewHolder(View view) {
        super(view);

        timeText = (TextView) view.findViewById(R.id.tv_time);
        avatarImage = (CircularImageView) view.findViewById(R.id.iv_userhead);
        contentText = (TextView) view.findViewById(R.id.tv_content);
        contentTitleText = (TextView) view.findViewById(R.id.tv_content_title);
        messageLayout = (RelativeLayout) view
                .findViewById(R.id.layout_message);
    }
}
