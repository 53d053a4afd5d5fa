/*
 * Volley error callback for a profile fragment's request. It only writes to the log and never
 * changes the fragment, its lists or its views.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

class ProfileFriendsLikesErrorListener implements com.android.volley.Response.ErrorListener {
    final ProfileFragment fragment;

    ProfileFriendsLikesErrorListener(ProfileFragment profilefragment)
    {
        fragment = profilefragment;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyerror)
    {
        // Whether the fragment is attached or not, errors are only logged and nothing is shown to
        // the user.
        if(!fragment.isAdded() || fragment.getActivity() == null)
        {
            Log.e("ERROR", "ProfileFragment Not Added to Activity");
            return;
        } else
        {
            // Logged under the tag getLikesSpotlight with the error's toString text. There is no
            // retry.
            Log.e("getLikesSpotlight", volleyerror.toString());
            return;
        }
    }
}
