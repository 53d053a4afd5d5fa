package com.ixnonix.android.fizzybeijingnights;

import android.content.Intent;
import android.view.View;

import com.ixnonix.android.fizzybeijingnights.activity.SysMsgActivity;

/**
 * Callback to handle System Messages button click
 */
class DialogsSysMsgClickListener implements View.OnClickListener {

    final DialogsFragment fragment;

    /**
     * Constructor
     *
     * @param fragment - reference to DialogsFragment
     */
    DialogsSysMsgClickListener(DialogsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Inits System messages activity
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        // Uses getContext() for the Intent, where the other listeners use getActivity(). No extras
        // are passed.
        Intent intent = new Intent(fragment.getContext(), SysMsgActivity.class);
        fragment.startActivity(intent);
    }
}
