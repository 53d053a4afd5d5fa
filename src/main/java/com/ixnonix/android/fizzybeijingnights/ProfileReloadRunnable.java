/*
 * Runnable that reloads ProfileFragment's profile when it runs. It skips the reload if the
 * fragment is no longer added, so a late post never reaches a detached fragment.
 */
package com.ixnonix.android.fizzybeijingnights;

/**
 * Reloads the profile on the UI thread (uploads answer on OkHttp's thread).
 */
class ProfileReloadRunnable implements Runnable {
    final ProfileFragment fragment;

    ProfileReloadRunnable(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded()) {
            fragment.loadProfile();
        }
    }
}
