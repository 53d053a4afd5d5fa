/*
 * Shows ChatFragment's emoji icon again each time the popup this listener is attached to is
 * dismissed.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.widget.PopupWindow;

class ChatPopupDismissListener
  implements PopupWindow.OnDismissListener
{
  ChatPopupDismissListener(ChatFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onDismiss() {
    this.fragment.showEmojiIcon();
  }

  final ChatFragment fragment;
}
