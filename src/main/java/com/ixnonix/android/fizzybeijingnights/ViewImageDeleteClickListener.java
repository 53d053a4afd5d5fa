/*
 * Click handler for the owner's delete button. It queues the delete request and marks the activity
 * result, so the screen that opened the viewer can reload.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.view.View;

import com.ixnonix.android.fizzybeijingnights.app.App;

class ViewImageDeleteClickListener implements android.view.View.OnClickListener
{
    final ViewImageFragment fragment;

    ViewImageDeleteClickListener(ViewImageFragment viewimagefragment)
    {
        fragment = viewimagefragment;
    }

    @Override
    public void onClick(View view)
    {
        // When offline, a tap does nothing. Otherwise the photo is deleted first and the count is
        // updated after.
        if(App.getInstance().isConnected())
        {
            fragment.deletePhoto();
            // The result is set as soon as the request is queued, not when the server answers.
            fragment.updatePhotoCount();
        }
    }
}
