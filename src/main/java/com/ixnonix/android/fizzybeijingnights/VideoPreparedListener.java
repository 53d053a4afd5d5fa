/*
 * Starts the activity's video view as soon as the media player reports it is prepared, so playback
 * begins without a second user action.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.media.MediaPlayer;

/**
 * Starts playback once the video is ready.
 */
class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final VideoViewActivity activity;

    VideoPreparedListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        activity.videoView.start();
    }
}
