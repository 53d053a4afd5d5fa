/*
 * Single-method callback that passes a list position to commentAction.
 */
package com.ixnonix.android.fizzybeijingnights.util;

public interface CommentInterface {
    void commentAction(int position);
}
