package com.ixnonix.android.fizzybeijingnights;

import android.content.Intent;
import android.view.View;

class ViewVideoClickListener implements View.OnClickListener {

    final ViewImageFragment_tmp fragment;

    ViewVideoClickListener(ViewImageFragment_tmp fragment1){

        fragment = fragment1;

    }

    @Override
    public void onClick(View v) {

        // Always opens the video player, whatever the item type. The URL is read at click time.
        Intent i = new Intent(fragment.getActivity(), VideoViewActivity.class);
        i.putExtra("videoUrl", fragment.image.getVideoUrl());
        fragment.startActivity(i);

    }

}
