/*
 * Posted by the fragment's updateLayout, it runs after the pending layout pass, so fullScroll sees
 * the resized content and reaches the comment form at the bottom.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.view.View;

/**
 * Keeps the comment form in view after the keyboard or emoji panel opened.
 */
class ViewImageFormScrollRunnable implements Runnable {
    final ViewImageFragment fragment;

    ViewImageFormScrollRunnable(ViewImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
