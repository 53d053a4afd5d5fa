/*
 * Click handler that opens the shown item full screen. itemType 1 goes to the video player with
 * its videoUrl; any other type goes to the photo viewer with its imgUrl.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.content.Intent;
import android.view.View;

class ViewImageOpenListener implements View.OnClickListener {

    final ViewImageFragment fragment;

    ViewImageOpenListener(ViewImageFragment fragment1){

        fragment = fragment1;

    }

    @Override
    public void onClick(View v) {
        // fragment.item must be loaded before a click, since its type and URLs are read here.
        if(fragment.item.getItemType() == 1) {

            Intent i = new Intent(fragment.getActivity(), VideoViewActivity.class);
            i.putExtra("videoUrl", fragment.item.getVideoUrl());
            fragment.startActivity(i);

        } else {

            Intent i = new Intent(fragment.getActivity(), PhotoViewActivity.class);
            i.putExtra("imgUrl", fragment.item.getImgUrl());
            fragment.startActivity(i);

        }
    }

}
