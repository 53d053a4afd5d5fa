/*
 * Click handler that plays the fragment's current item in VideoViewActivity, passing its videoUrl
 * without checking the item type.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.content.Intent;
import android.view.View;

class ViewVideoClickListener implements View.OnClickListener {

    final ViewImageFragment fragment;

    ViewVideoClickListener(ViewImageFragment fragment1){

        fragment = fragment1;

    }

    @Override
    public void onClick(View v) {

        Intent i = new Intent(fragment.getActivity(), VideoViewActivity.class);
        // fragment.item must be set before the click.
        i.putExtra("videoUrl", fragment.item.getVideoUrl());
        fragment.startActivity(i);

    }

}
