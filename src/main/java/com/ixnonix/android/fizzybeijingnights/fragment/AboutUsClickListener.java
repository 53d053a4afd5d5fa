/*
 * Opens AboutUsActivity from the settings fragment when the bound view is clicked. The launch goes
 * through the fragment's startActivity and carries a "type" extra set to the string "1".
 */
package com.ixnonix.android.fizzybeijingnights.fragment;

import android.content.Intent;
import android.view.View;

import com.ixnonix.android.fizzybeijingnights.activity.AboutUsActivity;

class AboutUsClickListener implements View.OnClickListener {
    final FizzySetingFragment fragment;

    AboutUsClickListener(FizzySetingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), AboutUsActivity.class);
        intent.putExtra("type","1");
        fragment.startActivity(intent);
    }
}
