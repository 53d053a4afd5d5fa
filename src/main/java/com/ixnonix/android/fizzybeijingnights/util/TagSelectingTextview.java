/*
 * Holds no state and has only a no-argument constructor, so creating one has no effect.
 */
package com.ixnonix.android.fizzybeijingnights.util;

/**
 * Tag helper that CommentAdapter creates for its rows. No method of it is called anywhere in the
 * app, so it holds nothing yet.
 */
public class TagSelectingTextview {

    public TagSelectingTextview() {
    }
}
