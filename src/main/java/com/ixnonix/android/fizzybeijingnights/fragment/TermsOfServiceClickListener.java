/*
 * Starts FuWuTiaoKuanActivity through the settings fragment's startActivity when the bound view is
 * clicked. No extras are added to the intent.
 */
package com.ixnonix.android.fizzybeijingnights.fragment;

import android.content.Intent;
import android.view.View;

import com.ixnonix.android.fizzybeijingnights.activity.FuWuTiaoKuanActivity;

class TermsOfServiceClickListener implements View.OnClickListener {
    final FizzySetingFragment fragment;

    TermsOfServiceClickListener(FizzySetingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), FuWuTiaoKuanActivity.class);
        fragment.startActivity(intent);
    }
}
