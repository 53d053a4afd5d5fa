/*
 * Plays the video whose location comes in the "videoUrl" intent extra in a VideoView with a
 * standard MediaController, under an action bar with an empty title and an up button that closes
 * the screen.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.MediaController;
import android.widget.VideoView;

import com.ixnonix.android.fizzybeijingnights.common.ActivityBase;
import com.ixnonix.fizzybeijingnights.android.R;

public class VideoViewActivity extends ActivityBase {
	VideoView videoView;
	String videoUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    setContentView(R.layout.activity_video_view);

	    videoView = (VideoView) findViewById(R.id.videoView);

	    Intent intent = getIntent();
	    
	    videoUrl = intent.getStringExtra("videoUrl");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setElevation(0.0F);
        getSupportActionBar().setTitle("");
        supportInvalidateOptionsMenu();
	    
	    // Creating media controller
	    
	    // Path of the video file.
        try {
	        // Errors while attaching the controller or setting the path are logged and the screen
	        // stays open; focus and the prepared listener are set either way.
	        MediaController mediaController = new MediaController(this);
	        mediaController.setAnchorView(videoView);
	        
	        videoView.setMediaController(mediaController);
	        
	        videoView.setVideoPath(videoUrl);
	    } catch (Exception e) {
	        Log.e("Error", e.getMessage());
	        e.printStackTrace();
	    }
	 
	    videoView.requestFocus();
        // What happens once the video is prepared is left to VideoPreparedListener, which receives
        // this activity.
        videoView.setOnPreparedListener(new VideoPreparedListener(this));
	}	

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		// Only the home (up) item is handled here: it finishes the activity and reports the click
		// as consumed, and any other item goes to the superclass.
		switch (itemId) {
        case android.R.id.home:
        	finish();
        	return true;
		}
		
		return super.onOptionsItemSelected(item);
	}		

}
