package com.ixnonix.android.fizzybeijingnights.common;

/**
 * The feature switches the fragments and adapters read (they implement this interface).
 */
public interface FragmentCallback {

    /** false hides the emoji keyboard button in the chat. */
    boolean EMOJI_ENABLED = true;

    /** false hides the Facebook login button. */
    boolean facebookEnabled = true;
}
