/*
 * Send handler for chat that lets a message go out only for pro accounts or accounts with a
 * positive balance, and otherwise shows a long toast.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.view.View;
import android.widget.Toast;

import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.fizzybeijingnights.android.R;

class ChatProClickListener implements View.OnClickListener {
    final ChatFragment fragment;

    ChatProClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // A balance of exactly 0 blocks non-pro users, and because isPro short-circuits the check,
        // the balance is not read for pro accounts.
        if (App.getInstance().isPro() || App.getInstance().getBalance() > 0) {
          fragment.onSendClick();
        } else {
           Toast.makeText(fragment.getActivity(), fragment.getString(R.string.msg_pro_mode_alert), Toast.LENGTH_LONG).show();
        }
    }
}
