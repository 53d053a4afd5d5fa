package com.ixnonix.android.fizzybeijingnights;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final RecoveryFragment fragment;

    BackClickListener(RecoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Closes the whole host activity, as LoginCloseListener does for sign-in.
        fragment.getActivity().finish();
    }
}
