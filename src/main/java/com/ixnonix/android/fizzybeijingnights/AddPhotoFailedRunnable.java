/*
 * Posted by send() through runOnUiThread when an upload yields no URLs; the isAdded check skips
 * the reset and toast once the fragment has left its activity.
 */
package com.ixnonix.android.fizzybeijingnights;

/**
 * Reports a failed upload on the UI thread.
 */
class AddPhotoFailedRunnable implements Runnable {
    final AddPhotoFragment fragment;

    AddPhotoFailedRunnable(AddPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded()) {
            fragment.onUploadFailed();
        }
    }
}
