/*
 * Maps the four chat option menu entries to fragment actions for the current chat partner: match,
 * open their profile, report and block.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.content.Intent;

import com.ixnonix.android.fizzybeijingnights.activity.UserDetailsActicity;
import com.ixnonix.android.fizzybeijingnights.view.MenuDialog;

class ChatMenuActionListener implements MenuDialog.MenuDialogListener {
    final ChatFragment fragment;
    ChatMenuActionListener(ChatFragment chatFragment) {
        fragment = chatFragment;
    }

    @Override
    public void onThreeClick() {
        // Report and block leave the options dialog open here, while the first two entries dismiss
        // it themselves.
        fragment.reportProfile(fragment.profileId, 2);
    }

    @Override
    public void onTwoClick() {
        Intent intent = new Intent(fragment.getActivity(), UserDetailsActicity.class);
        // The chat partner's id is passed under the profileId key.
        intent.putExtra("profileId", fragment.profileId);
        fragment.getActivity().startActivity(intent);
        fragment.chatOptionsDialog.dismissDialog();
    }

    @Override
    public void onFourClick() {
        fragment.blockUser();
    }

    @Override
    public void onOneClick() {
        // The match request is sent before the dialog is dismissed.
        fragment.matchUser(fragment.profileId);
        fragment.chatOptionsDialog.dismissDialog();
    }
}
