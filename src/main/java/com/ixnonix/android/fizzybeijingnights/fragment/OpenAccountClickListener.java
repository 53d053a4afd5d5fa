/*
 * Starts AccountActivity from the settings fragment's host activity when the bound view is
 * clicked.
 */
package com.ixnonix.android.fizzybeijingnights.fragment;

import android.content.Intent;
import android.view.View;

import com.ixnonix.android.fizzybeijingnights.activity.AccountActivity;

class OpenAccountClickListener implements View.OnClickListener {
    final FizzySetingFragment fragment;

    OpenAccountClickListener(FizzySetingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), AccountActivity.class);
        // getActivity() is called twice with no null check, so the fragment must be attached when
        // the click arrives.
        fragment.getActivity().startActivity(intent);
    }
}
