/*
 * Click handler that opens the profile's normal-size photo in PhotoViewActivity.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.content.Intent;
import android.view.View;

class ProfilePhotoClickListener  implements View.OnClickListener {

    final ProfileFragment fragment;

    ProfilePhotoClickListener(ProfileFragment fragment1) {

        fragment = fragment1;

    }

    @Override
    public void onClick(View v) {

        // An empty photo URL means there is no photo, so the click does nothing. The URL must not
        // be null, because its length is read here.
        if(fragment.profile.getNormalPhotoUrl().length() > 0) {

            Intent i = new Intent(fragment.getActivity(), PhotoViewActivity.class);
            i.putExtra("imgUrl", fragment.profile.getNormalPhotoUrl());
            fragment.startActivity(i);

        }
    }

}
