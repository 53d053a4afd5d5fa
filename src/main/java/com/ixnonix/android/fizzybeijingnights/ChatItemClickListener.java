/*
 * Item click handler for the chat list that loads earlier messages only when the first row is
 * tapped while the fragment's header view is visible.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.view.View;
import android.widget.AdapterView;

class ChatItemClickListener implements AdapterView.OnItemClickListener {
    final ChatFragment fragment;

    ChatItemClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both conditions must hold, so a tap on any other row, or on row 0 while the header is
        // not visible, is ignored.
        if (position == 0 && fragment.headerView.getVisibility() == View.VISIBLE) {
            fragment.loadPreviousMessages();
        }
    }
}
