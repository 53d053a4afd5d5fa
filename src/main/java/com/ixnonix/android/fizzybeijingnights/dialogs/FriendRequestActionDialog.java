/*
 * Shows two tappable rows for one friend-request notification. The tap goes to
 * FriendRequestActionListener, which is built with this fragment so it can use the stored position
 * and the host listener bound in onAttach.
 */
package com.ixnonix.android.fizzybeijingnights.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.ixnonix.fizzybeijingnights.android.R;

/**
 * Accept or decline the friend request of one notification row (argument "position").
 */
public class FriendRequestActionDialog extends DialogFragment {

    public interface ActionListener {
        void onFriendRequestAccept(int position);

        void onFriendRequestDecline(int position);
    }

    ActionListener listener;
    int position;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (ActionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement FriendRequestActionDialog.ActionListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Missing arguments give position 0 instead of failing.
        position = getArguments() != null ? getArguments().getInt("position") : 0;
        // Row order decides the index the click receives: 0 is accept, 1 is decline.
        CharSequence[] items = {getText(R.string.action_accept), getText(R.string.action_decline)};
        return new AlertDialog.Builder(getActivity())
                .setItems(items, new FriendRequestActionListener(this))
                .create();
    }
}
